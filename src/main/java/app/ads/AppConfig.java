package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import adcore.AdRequest;
import adcore.AdView;
import adcore.LoadAdError;
import adremote.ClientRegistry;
import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shared ad state and helpers. The ad unit ids start empty and are filled from the remote config.
 */
public final class AppConfig {
    public static String interstitialAdId = "";
    public static String rewardedAdId = "";
    public static String appOpenAdId = "";
    public static String appOpenSplashAdId = "";
    public static String interstitialSplashAdId = "";
    public static String nativeAdId = "";
    public static String nativeBannerAdId = "";
    public static String mediumRectangleAdId = "";
    public static String moreApps = "";

    /**
     * Counts taps on the home screen's buttons and Back; an interstitial is tried once it passes
     * adInterval.
     */
    public static int clickCount = 0;
    public static int adInterval = 3;
    /**
     * Counts the mixer's track loads; an interstitial is tried once it passes adThreshold.
     */
    public static int adCounter = 0;
    public static int adThreshold = 3;

    public static boolean adInProgress = false;
    public static boolean adRequested = false;
    public static boolean adShown = false;
    public static boolean isAdShowing = false;
    public static boolean adsEnabled = true;
    public static boolean showAds = true;
    public static boolean configLoaded = false;
    public static boolean bannerLoaded = false;

    public static Object nextAd;
    public static Object currentAd;
    public static Object adsInstance;
    public static NativeAd nativeAd;
    public static AdView bannerAdView;
    public static InterstitialAd interstitialAd;

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Keeps the ad SDK's client registry, which the native ad loader reads as well.
     */
    public static void initialize(Activity activity) {
        adsInstance = ClientRegistry.instance;
    }

    /**
     * Requests an interstitial for interstitialAdId; a loaded ad is kept for the next gated tap,
     * and a failure leaves none.
     */
    public static void loadInterstitialAd(Activity activity) {
        InterstitialAd.load(activity, interstitialAdId, new AdRequest(new AdRequest.AdRequestBuilder()),
                new AdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull Object ad) {
                        interstitialAd = (InterstitialAd) ad;
                    }
                });
    }
}
