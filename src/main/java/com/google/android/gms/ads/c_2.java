package com.google.android.gms.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import adutil.AdLogger;

import javax.annotation.concurrent.GuardedBy;

import adremote.RemoteVideoController;
import adremote.VideoLifecycleCallbacksAdapter;

public final class c_2 {
    /**
     * Every read and write of b and c happens while holding this object's monitor.
     */
    public final Object a = new Object();
    @Nullable
    @GuardedBy("lock")
    public a_2 c;
    @Nullable
    @GuardedBy("lock")
    public RemoteVideoController b;

    public abstract static class a_2 {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }

    /**
     * The callbacks are stored even when no controller is attached yet, so a later b() can hand
     * them over. A RemoteException is only logged, and the callbacks stay stored.
     */
    public void a(@RecentlyNonNull a_2 callbacks) {
        synchronized (this.a) {
            this.c = callbacks;
            if (this.b != null) {
                try {
                    this.b.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksAdapter(callbacks));
                } catch (RemoteException e) {
                    AdLogger.logError("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    /**
     * A newly set controller gets any stored callbacks replayed onto it. Calling a() here
     * re-enters the same monitor, which Java allows. A null controller just skips forwarding.
     */
    public final void b(@Nullable RemoteVideoController controller) {
        synchronized (this.a) {
            this.b = controller;
            if (this.c != null)
                a(this.c);
        }
    }
}
