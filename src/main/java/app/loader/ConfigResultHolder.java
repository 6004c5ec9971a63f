/*
 * Holds a ConfigResult slot and, when constructed, registers a ConfigResultListener bound to this
 * holder on the given provider.
 */
package app.loader;

import java.util.concurrent.atomic.AtomicReference;

import deferred.ConfigResult;
import deferred.ConfigResultListener;
import deferred.DeferredProvider;
import deferred.Provider;

/**
 * Registers a listener on the given provider when created.
 */
public class ConfigResultHolder {
    public final AtomicReference<ConfigResult> value = new AtomicReference<>();

    /**
     * The provider must be a DeferredProvider, because the cast fails for any other Provider
     * before a listener is registered.
     */
    public ConfigResultHolder(Provider<ConfigResult> task) {
        ConfigResultListener listener = new ConfigResultListener(this);
        ((DeferredProvider<ConfigResult>) task).whenAvailable(listener);
    }
}
