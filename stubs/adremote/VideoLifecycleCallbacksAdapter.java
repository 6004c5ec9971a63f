// Stand-in for the Google Mobile Ads SDK's video lifecycle adapter: forwards a(), b(), c() to the wrapped callbacks.
package adremote;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleCallbacksAdapter {
    private final VideoController.VideoLifecycleCallbacks callbacks;

    public VideoLifecycleCallbacksAdapter(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void a() {
        callbacks.a();
    }

    public void b() {
        callbacks.b();
    }

    public void c() {
        callbacks.c();
    }
}
