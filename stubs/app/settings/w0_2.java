// Stand-in for the Google Mobile Ads SDK's log helper: j() logs a warning, g() an error.
package app.settings;

import android.util.Log;

public final class w0_2 {
    private static final String TAG = "Ads";

    public static void j(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void g(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
