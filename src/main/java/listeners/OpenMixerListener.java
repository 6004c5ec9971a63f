/*
 * Opens the mixer screen from the main screen, sometimes after an interstitial ad. Each click
 * raises the shared AppConfig.clickCount. If there is a network, ads are on, the count is above
 * adInterval and an ad is loaded, the ad is shown and navigation waits for its dismissal callback.
 * That callback requests the next ad, clears isAdShowing and resets the count. Without a network,
 * only a toast appears and nothing opens.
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
import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;

public class OpenMixerListener implements View.OnClickListener{
    public final MainActivity activity;
    public OpenMixerListener(MainActivity instance){activity=instance;}
    @Override
    public void onClick(View view) {
        // The count rises on every click, even ones that open nothing. For example, with
        // adInterval 3 and the count reset to 0, clicks one to three open the mixer directly and
        // click four is the first to reach the ad branch.
        AppConfig.clickCount++;
        if (AppConfig.isNetworkAvailable(activity)) {
            if (AppConfig.showAds) {
                if (AppConfig.clickCount > AppConfig.adInterval) {
                    if (AppConfig.interstitialAd != null) {
                        // The ad is shown only while the activity is at least started; otherwise
                        // nothing is shown, but the callback below is still set.
                        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            AppConfig.isAdShowing = true;
                            AppConfig.interstitialAd.show(activity);
                        }
                        AppConfig.interstitialAd.setContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissed() {
                                // Navigation and the counter reset happen only in this callback
                                // and in onAdFailedToShow(), which calls it.
                                AppConfig.loadInterstitialAd(activity);
                                AppConfig.isAdShowing = false;
                                activity.startActivity(new Intent(activity, MixerActivity.class));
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
                        // No ad is ready, so one is requested and the mixer opens at once. The
                        // count is not reset here, so the next click tries the ad branch again.
                        AppConfig.loadInterstitialAd(activity);
                        AppConfig.isAdShowing = false;
                        activity.startActivity(new Intent(activity, MixerActivity.class));
                    }
                } else {
                    // At or below the threshold the mixer opens directly and the count keeps
                    // growing.
                    activity.startActivity(new Intent(activity, MixerActivity.class));
                }
            } else {
                activity.startActivity(new Intent(activity, MixerActivity.class));
            }
        }
        else{
            Toast.makeText(activity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        }
    }
}
