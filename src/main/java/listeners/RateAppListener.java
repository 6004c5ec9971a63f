/*
 * Dismisses the rating dialog and opens this app's store web page in a view intent built from the
 * package name. If the launch throws, a toast asks the user to install a browser. It matches
 * UpdateDialogListener except for the activity type.
 */
package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;

public class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public RateAppListener(MainActivity instance, Dialog dialog) {
        this.dialog=dialog;
        this.activity=instance;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it closes even when no activity can open the link.
        dialog.dismiss();
        final String appName = activity.getPackageName();
        String strAppLink = "http://play.google.com/store/apps/details?id=" + appName;
        try {
            Intent intentAppLink = new Intent(Intent.ACTION_VIEW, Uri.parse(strAppLink));
            activity.startActivity(intentAppLink);
        } catch (Exception e) {
            Toast.makeText(activity, "Please Install Browser", Toast.LENGTH_SHORT).show();
        }
    }
}
