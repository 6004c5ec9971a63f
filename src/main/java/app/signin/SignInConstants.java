/*
 * Exposes a shared default options instance; the static block creates profile and email scopes
 * without keeping them.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    public static final playapi.ApiOptions<Object, Object> defaultOptions = new SignInApiOptions();

    static {
        new Scope("profile");
        new Scope("email");
    }
}
