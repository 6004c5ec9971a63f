package app.ads;

import android.content.Context;

import com.android.volley.Response;
import com.evvoro.musicmixplayer.djmixer.Splesh.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the splash's interstitial id from the config reply the way MainActivity.loadRemoteConfig
 * does, then lets the splash load its ad. A reply it cannot read moves on to the next screen.
 * The context argument is not stored.
 */
public class SplashResponseHandler implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashResponseHandler(SplashActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject res = new JSONObject(response);
            JSONObject data = res.getJSONObject("data");
            if (res.getString("ads_status").equals("on")) {
                if (data.has("google_interstitial") && !data.getString("google_interstitial").equals("")) {
                    AppConfig.interstitialAdId = data.getString("google_interstitial");
                }
            } else {
                AppConfig.interstitialAdId = "";
            }
            activity.loadAd();
        } catch (JSONException e) {
            AppConfig.adInProgress = false;
            activity.proceedToNextScreen();
        }
    }
}
