// Stand-in for the Google Mobile Ads SDK's interstitial ad: every load reports no fill, nothing is shown.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.AdDismissCallback;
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

    public void setContentCallback(AdDismissCallback callback) {
    }

    // Shows the ad (the short name the app's cached interstitial is called by).
    public void d(Activity activity) {
        show(activity);
    }

    // Takes the full-screen callback; it is never called, since nothing is shown.
    public void b(u2.j_2 callback) {
    }
}
