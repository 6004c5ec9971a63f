package com.google.android.gms.ads;

import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import adutil.AdLogger;

import javax.annotation.concurrent.GuardedBy;

import adremote.RemoteVideoController;
import adremote.VideoLifecycleCallbacksAdapter;

public final class VideoController {
    /**
     * Every read and write of controller and callbacks happens while holding this object's
     * monitor.
     */
    public final Object lock = new Object();
    @Nullable
    @GuardedBy("lock")
    public VideoLifecycleCallbacks callbacks;
    @Nullable
    @GuardedBy("lock")
    public RemoteVideoController controller;

    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }

    /**
     * The callbacks are stored even when no controller is attached yet, so a later setController()
     * can hand them over. A RemoteException is only logged, and the callbacks stay stored.
     */
    public void setVideoLifecycleCallbacks(@RecentlyNonNull VideoLifecycleCallbacks callbacks) {
        synchronized (this.lock) {
            this.callbacks = callbacks;
            if (this.controller != null) {
                try {
                    this.controller.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksAdapter(callbacks));
                } catch (RemoteException e) {
                    AdLogger.logError("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    /**
     * A newly set controller gets any stored callbacks replayed onto it. Calling
     * setVideoLifecycleCallbacks() here re-enters the same monitor, which Java allows. A null controller just skips forwarding.
     */
    public final void setController(@Nullable RemoteVideoController controller) {
        synchronized (this.lock) {
            this.controller = controller;
            if (this.callbacks != null)
                setVideoLifecycleCallbacks(this.callbacks);
        }
    }
}
