/*
 * Opens the recording list screen from the main screen, sometimes after an interstitial ad. The
 * rules on AppConfig match OpenMixerListener. Each click raises the shared clickCount. With a
 * network, ads switched on, the count above adInterval and a loaded ad, the ad is shown, and the
 * screen opens from the dismissal callback, which also requests a new ad and resets the count. On
 * each path the intent carries the extra "id" with value "MainActivity". Without a network, only a
 * toast is shown.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import adcore.AdError;
import adcore.FullScreenContentCallback;
import app.ads.AppConfig;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;
import com.evvoro.musicmixplayer.djmixer.Activity.MyRecordActivity;

public class OpenRecordListener implements View.OnClickListener {
    public final MainActivity activity;
    public OpenRecordListener(MainActivity instance){activity = instance;}
    @Override
    public void onClick(View view) {
        // This counter is shared with the other main-screen buttons, so clicks on settings or the
        // mixer also bring this ad closer.
        AppConfig.clickCount++;
        if (AppConfig.isNetworkAvailable(activity)) {
            // Used only by the direct paths below; the callback builds its own intent.
            Intent intent_stop;
            if (AppConfig.showAds) {
                if (AppConfig.clickCount > AppConfig.adInterval) {
                    if (AppConfig.interstitialAd != null) {
                        // Shown only while the activity is at least started; in any other state
                        // the ad is skipped, though the callback is still registered.
                        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            AppConfig.isAdShowing = true;
                            AppConfig.interstitialAd.show(activity);
                        }
                        AppConfig.interstitialAd.setContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissed() {

                                // Shadows the outer variable; navigation and the counter reset
                                // happen only in this callback and in onAdFailedToShow(), which calls it.
                                Intent intent_stop;
                                AppConfig.loadInterstitialAd(activity);
                                AppConfig.isAdShowing = false;
                                intent_stop = new Intent(activity, MyRecordActivity.class);
                                intent_stop.putExtra("id", "MainActivity");
                                activity.startActivity(intent_stop);
                                AppConfig.clickCount = 0;

                            }

                            @Override
                            public void onAdFailedToShow(@NonNull AdError adError) {
                                // An ad that fails to show goes on as a dismissed one does.
                                onAdDismissed();
                            }

                            @Override
                            public void onAdShown() {

                            }
                        });
                    } else {
                        // No ad is loaded, so a new one is requested and the screen opens at once.
                        // clickCount is left above the threshold, so the next click checks for an
                        // ad again.
                        AppConfig.loadInterstitialAd(activity);
                        AppConfig.isAdShowing = false;
                        intent_stop = new Intent(activity, MyRecordActivity.class);
                        intent_stop.putExtra("id", "MainActivity");
                        activity.startActivity(intent_stop);
                    }
                } else {
                    // The count has not passed adInterval yet, so the screen opens without an ad.
                    intent_stop = new Intent(activity, MyRecordActivity.class);
                    intent_stop.putExtra("id", "MainActivity");
                    activity.startActivity(intent_stop);
                }
            } else {
                // Ads are switched off, so the screen opens without touching isAdShowing.
                intent_stop = new Intent(activity, MyRecordActivity.class);
                intent_stop.putExtra("id", "MainActivity");
                activity.startActivity(intent_stop);
            }
        }
        else {
            Toast.makeText(activity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        }

    }
}
