// Stand-in for the Google Mobile Ads SDK's rewarded ad: every load reports no fill, nothing is shown.
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.FullScreenContentCallback;
import adcore.AdRequest;
import adcore.LoadAdError;

/**
 * The failure is posted, so the callback runs on the main thread.
 */
public class RewardedAd {

    public abstract static class RewardedLoadCallback {
        public abstract void onAdFailedToLoad(LoadAdError loadAdError);

        public abstract void onAdLoaded(Object ad);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, final RewardedLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }

    public void setContentCallback(FullScreenContentCallback callback) {
    }

    public void show(Activity activity) {
    }
}
