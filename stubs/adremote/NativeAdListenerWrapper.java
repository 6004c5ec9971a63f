// Stand-in for the Google Mobile Ads SDK's wrapper of a native-ad loaded listener.
package adremote;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdListenerWrapper {
    final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
