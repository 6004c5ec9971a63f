// Stand-in for the Google Mobile Ads SDK's native loader: a load reports no fill to its ad listener, if it has one.
package adremote;

import android.os.Handler;
import android.os.Looper;

import adcore.AdListener;
import adcore.LoadAdError;

public class NativeLoader {
    AdListener listener;

    void load(BuiltRequest request) {
        final AdListener listener = this.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }
}
