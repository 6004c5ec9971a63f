// Stand-in for the Play services precondition helper: i() is a non-null check.
package com.google.android.gms.common.internal;

public final class c_2 {
    public static <T> T i(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
