/*
 * Closes the main activity's internet dialog only once a network is available. Otherwise it shows
 * a toast and leaves the dialog open, so the user must connect before going on.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.ads.AppConfig;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;

public class ConnectDismissListener implements View.OnClickListener{
    public final MainActivity activity;
    /**
     * Used for the network check and the toast; the dialog itself is reached through
     * activity.internetDialog.
     */
    public final Activity context;

    public ConnectDismissListener(MainActivity instance, Activity context) {
        this.activity=instance;
        this.context=context;
    }

    @Override
    public void onClick(View view) {
        if (!AppConfig.isNetworkAvailable(context)) {
            Toast.makeText(context, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            activity.internetDialog.dismiss();
        }
    }
}
