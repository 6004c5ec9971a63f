// Stand-in for the Google Mobile Ads SDK's video lifecycle adapter: forwards a(), b(), c() to the wrapped callbacks.
package adremote;

import com.google.android.gms.ads.c_2;

public class VideoLifecycleCallbacksAdapter {
    private final c_2.a_2 callbacks;

    public VideoLifecycleCallbacksAdapter(c_2.a_2 callbacks) {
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
