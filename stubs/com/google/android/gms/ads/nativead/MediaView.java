// Stand-in for the Google Mobile Ads SDK's native-ad media view: an empty frame.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(Object mediaContent) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
