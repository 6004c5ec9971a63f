// Stand-in for the Google Mobile Ads SDK's native ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract Object getMediaContent();

    public abstract String getPrice();

    public abstract String getStore();

    // Told when a native ad has loaded.
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
