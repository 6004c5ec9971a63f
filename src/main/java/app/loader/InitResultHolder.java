package app.loader;

import java.util.concurrent.atomic.AtomicReference;

import m4.w_2;

import p2.i_2;

/**
 * Registers a listener on the given provider when created.
 */
public class InitResultHolder {
    /**
     * Starts empty, and the constructor never sets it, so readers must handle null.
     */
    public final AtomicReference<k4.a_2> value = new AtomicReference<>();

    public InitResultHolder(j5.a_2<k4.a_2> result) {
        i_2 listener = new i_2(this);
        ((w_2) result).a(listener);
    }
}
