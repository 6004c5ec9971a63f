/*
 * Carries the splash's config request through Volley. The splash supplies the method, url and both
 * listeners, and the request adds a form body built from the stored activity. Volley asks
 * getParams for that body on requests that carry one, such as POST.
 */
package app.ads;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvoro.musicmixplayer.djmixer.Splesh.SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The splash's config request; it sends the same parameters as MainActivity.loadRemoteConfig.
 */
public class SplashRequest extends StringRequest {
    public final SplashActivity activity;

    public SplashRequest(SplashActivity activity, int method, String url,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("os", "android");
        params.put("ver", "7.6");
        // The package name is read from the activity when Volley builds the body, so the reply
        // matches whichever package is installed.
        params.put("pkg_name", activity.getPackageName());
        params.put("device", "htc");
        return params;
    }
}
