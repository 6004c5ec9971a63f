package app.loader;

import java.util.concurrent.atomic.AtomicReference;

import m4.w_2;

import o2.g_2;

/**
 * Registers a listener on the given provider when created.
 */
public class ConfigResultHolder {
    /**
     * Starts empty, and the constructor never sets it, so readers must handle null.
     */
    public final AtomicReference<l4.a_2> value = new AtomicReference<>();

    public ConfigResultHolder(j5.a_2<l4.a_2> task) {
        g_2 listener = new g_2(this);
        ((w_2) task).a(listener);
    }
}
