// Stand-in for the Google Mobile Ads SDK's request converter: a is the one instance; a(...) makes what a load is handed.
package v3;

import android.content.Context;

public class yk {
    public static final yk a = new yk();

    public xn a(Context context, xn request) {
        return request;
    }
}
