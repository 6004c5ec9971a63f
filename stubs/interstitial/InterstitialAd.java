// Stand-in for the Google Mobile Ads SDK's interstitial ad: every load reports no fill, nothing is shown.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.FullScreenContentCallback;
import adcore.AdRequest;
import adcore.LoadAdError;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, final AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }

    public void show(Activity activity) {
    }

    // Takes the full-screen callback; it is never called, since nothing is shown.
    public void setContentCallback(FullScreenContentCallback callback) {
    }
}
