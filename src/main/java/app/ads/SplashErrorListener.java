package app.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvoro.musicmixplayer.djmixer.Splesh.SplashActivity;

/**
 * A failed config request ends the splash's wait and moves on.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppConfig.adInProgress = false;
        activity.proceedToNextScreen();
    }
}
