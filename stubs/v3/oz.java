// Stand-in for the Google Mobile Ads SDK's native ad: c is its icon image (null when it has none).
package v3;

import android.graphics.drawable.Drawable;

public abstract class oz extends h3.b_2 {
    public a_2 c;

    // An ad image; b is its drawable.
    public static class a_2 {
        public Drawable b;
    }
}
