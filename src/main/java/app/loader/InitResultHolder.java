/*
 * Holds an InitResult slot and, when constructed, registers an InitResultListener bound to this
 * holder on the given provider.
 */
package app.loader;

import java.util.concurrent.atomic.AtomicReference;

import deferred.DeferredProvider;
import deferred.InitResult;
import deferred.InitResultListener;
import deferred.Provider;

/**
 * Registers a listener on the given provider when created.
 */
public class InitResultHolder {
    public final AtomicReference<InitResult> value = new AtomicReference<>();

    /**
     * The cast requires a DeferredProvider, so any other Provider throws ClassCastException and no
     * listener is registered.
     */
    public InitResultHolder(Provider<InitResult> result) {
        InitResultListener listener = new InitResultListener(this);
        ((DeferredProvider<InitResult>) result).whenAvailable(listener);
    }
}
