// Stand-in for the Google Mobile Ads SDK's native ad as the SDK builds it: icon is its icon image (null when it has none).
package adremote;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class RemoteNativeAd extends NativeAd {
    public Image icon;

    // An ad image with its drawable.
    public static class Image {
        public Drawable drawable;
    }
}
