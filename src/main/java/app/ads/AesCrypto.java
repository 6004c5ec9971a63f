package app.ads;

import java.security.GeneralSecurityException;

/**
 * The config address is kept encrypted and is not decoded in this build: decrypt always throws,
 * so each caller keeps its own fallback.
 */
public final class AesCrypto {
    public static String decrypt(String cipherText) throws GeneralSecurityException {
        throw new GeneralSecurityException("config address is not decoded in this build");
    }
}
