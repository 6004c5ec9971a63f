/*
 * Handles the "update" choice in the update dialog. It dismisses the dialog, then opens this app's
 * store web page in a view intent built from the package name. If the launch throws, it shows a
 * toast asking for a browser. CheckUpdateListener attaches it to the dialog's update layout.
 */
package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;

public class UpdateDialogListener implements View.OnClickListener{
    public final SettingActivity activity;
    public final Dialog dialog;
    public UpdateDialogListener(SettingActivity instance, Dialog dialog) {
        this.activity = instance;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the launch, so it goes away even when the intent fails.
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
