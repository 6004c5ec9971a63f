// Stand-in for the Google Mobile Ads SDK's logger: warnings and errors.
package adutil;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "Ads";

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
