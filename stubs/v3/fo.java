// Stand-in for the Google Mobile Ads SDK's native loader: a load reports no fill to its ad listener, if it has one.
package v3;

import android.os.Handler;
import android.os.Looper;

public class fo {
    u2.b_2 a;

    void load(xn request) {
        final u2.b_2 listener = a;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.c(new u2.k_2("No fill."));
            }
        });
    }
}
