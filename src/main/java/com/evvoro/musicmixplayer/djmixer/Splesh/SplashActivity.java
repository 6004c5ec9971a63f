/*
 * Splash screen that resets the shared ad state in AppConfig and then takes one of two routes.
 * With a network it posts a configuration request; offline it waits three seconds. Either route
 * ends in proceedToNextScreen, which opens MainActivity or PermissionActivity. loadAd shows a
 * spinner and loads an interstitial ad when an interstitial id is set, and a rewarded ad
 * otherwise. A failed load, an ad that arrives while the screen is not started, or a shown ad
 * being dismissed through SplashRetryCallback each lead to proceedToNextScreen.
 * AppConfig.adInProgress is raised while an ad is pending or on screen, and lowered on load
 * failure, on dismissal and on the offline timeout.
 */
package com.evvoro.musicmixplayer.djmixer.Splesh;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;
import com.evvoro.musicmixplayer.djmixer.R;
import com.github.ybq.android.spinkit.SpinKitView;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;


import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;

import adcore.AdRequest;
import adcore.LoadAdError;

import rewarded.RewardedAd;

import app.ads.AesCrypto;
import app.ads.AppConfig;
import app.ads.SplashErrorListener;
import app.ads.SplashRequest;
import app.ads.SplashResponseHandler;

public class SplashActivity extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Assigned only on the rewarded path; the interstitial path uses an anonymous callback
     * instead.
     */
    public RewardedAd.RewardedLoadCallback loadCallback;
    public SpinKitView progressView;
    /**
     * Holds the loaded rewarded ad, so the content callback and show() act on the same object;
     * null until a rewarded load succeeds.
     */
    public RewardedAd rewardedAd = null;
    /**
     * Created only on the offline path and null otherwise, which is why onDestroy checks it first.
     */
    public Handler offlineHandler;

    // Opens the main screen when storage access is granted, otherwise asks for permissions
    public final void proceedToNextScreen() {
        // Both storage permissions must be held to skip PermissionActivity. RECORD_AUDIO is not
        // checked here, although PermissionActivity requests it.
        startActivity(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED ?
                new Intent(this, MainActivity.class) : new Intent(SplashActivity.this, PermissionActivity.class));
    }

    public void loadAd() {
        progressView.setVisibility(View.VISIBLE);
        // An empty interstitial id picks the rewarded branch, which loads with
        // AppConfig.rewardedAdId instead.
        if (!AppConfig.interstitialAdId.equals("")) {
            AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());
            // Both flags are raised before the load starts, so shared state already reports a
            // pending request while the callback is outstanding.
            AppConfig.adInProgress = true;
            AppConfig.adRequested = true;
            InterstitialAd.load(this,
                    AppConfig.interstitialAdId, adRequest,
                    new AdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            AppConfig.adInProgress = false;
                            Log.e("aaaaa", "onAdFailedToLoad: " + loadAdError.message);
                            proceedToNextScreen();
                        }

                        @Override
                        public void onAdLoaded(@NonNull Object iOpenAd) {
                            final InterstitialAd interstitialAd = (InterstitialAd) iOpenAd;
                            Log.e("aaaaa", "onAdLoaded: ");
                            // An ad that arrives after the activity has stopped is not shown;
                            // navigation goes on directly instead.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                AppConfig.adInProgress = true;
                                interstitialAd.show(SplashActivity.this);
                                // Dismissing the shown ad runs SplashRetryCallback, which moves on
                                // to the next screen.
                                interstitialAd.setContentCallback(new SplashRetryCallback(SplashActivity.this));
                            } else {
                                proceedToNextScreen();
                            }
                        }
                    });

        } else {
            loadCallback = new RewardedAd.RewardedLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    AppConfig.adInProgress = false;
                    proceedToNextScreen();
                }

                @Override
                public void onAdLoaded(@NonNull Object rewardedAd) {
                    SplashActivity.this.rewardedAd = (RewardedAd) rewardedAd;
                    // As on the interstitial path, an ad that loads after the user has left is
                    // skipped.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        AppConfig.adInProgress = false;
                        proceedToNextScreen();
                        return;
                    }
                    AppConfig.adInProgress = true;
                    AppConfig.adRequested = true;
                    AppConfig.adRequested = true;
                    SplashActivity.this.rewardedAd.setContentCallback(new SplashRetryCallback(SplashActivity.this));
                    SplashActivity.this.rewardedAd.show(SplashActivity.this);
                }
            };
            AdRequest adRequest = new AdRequest(new AdRequest.AdRequestBuilder());
            // The result comes back through loadCallback above, which either shows the ad or moves
            // on.
            RewardedAd.load(this, AppConfig.rewardedAdId, adRequest, 1, loadCallback);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash11);
        try {
            // commit() writes synchronously, and any failure is swallowed so the splash flow still
            // continues.
            SharedPreferences preferences = getSharedPreferences("var_" + getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            // The value 800 is written on every creation and replaces any earlier value under
            // "mytime".
            edit.putInt("mytime",800);
            edit.commit();
        } catch (Exception e) {
        }
        // On every splash launch, shared ad state is reset: no current or queued ad, nothing
        // requested or shown, and both the counter and the threshold set to 3.
        AppConfig.adInProgress = true;
        progressView = findViewById(R.id.spin_kit);
        AppConfig.nextAd = null;
        AppConfig.currentAd = null;
        AppConfig.adRequested = false;
        AppConfig.adCounter = 3;
        AppConfig.adThreshold = 3;
        AppConfig.adShown = false;
        if (AppConfig.isNetworkAvailable(this)) {
            // Fetch the remote configuration from the decrypted address
            RequestQueue config = Volley.newRequestQueue(this);
            // The encrypted literal stays as a fallback: if decrypt throws, the hex string itself
            // is used as the URL.
            String url = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";
            try {
                url = AesCrypto.decrypt("53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The response handler receives this activity twice, and errors go to
            // SplashErrorListener; neither class is defined here.
            config.add(new SplashRequest(this, Request.Method.POST, url,
                    new SplashResponseHandler(this, this),
                    new SplashErrorListener(this)));
            ((DiskBasedCache) config.getCache()).initialize();
        } else {
            // Handler() binds to this thread's looper. The posted runnable is cancelled in
            // onDestroy, so it does not fire once the activity is gone.
            offlineHandler = new Handler();
            // After 3000 ms offline, the ad flag is cleared and routing goes straight to the next
            // screen, with no ad load.
            offlineHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppConfig.adInProgress = false;
                    proceedToNextScreen();
                }
            }, 3000);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (offlineHandler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed offline runnable.
            offlineHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
