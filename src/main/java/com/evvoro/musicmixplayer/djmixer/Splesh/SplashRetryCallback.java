/*
 * Full-screen ad callback that, once a SplashActivity ad is dismissed, clears the shared
 * ad-in-progress flag and sends the splash on to its next screen.
 */
package com.evvoro.musicmixplayer.djmixer.Splesh;

import adcore.FullScreenContentCallback;

import app.ads.AppConfig;

public class SplashRetryCallback extends FullScreenContentCallback {
    public final SplashActivity parent;

    @Override
    public void onAdDismissed() {
        AppConfig.adInProgress = false;
        parent.proceedToNextScreen();
    }

    public SplashRetryCallback(SplashActivity splashActivity) {
        parent = splashActivity;
    }
}
