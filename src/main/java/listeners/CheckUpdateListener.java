/*
 * Runs an update check on click and, if a newer version is reported, shows a dialog with update
 * and later choices. A new AppUpdaterUtils is made for each click, given its callback, and then
 * started. On success the callback either shows a toast saying the app is current or inflates
 * dialog_update_page and wires its two layouts to UpdateDialogListener and
 * CancelUpdateDialogListener. On failure it only writes a log line.
 */
package listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;
import com.evvoro.musicmixplayer.djmixer.R;

import appupdater.AppUpdaterError;
import appupdater.AppUpdaterUtils;
import appupdater.Update;

public class CheckUpdateListener implements View.OnClickListener {
    public final SettingActivity activity;
    public CheckUpdateListener(SettingActivity instance) {
        this.activity = instance;
    }
    @Override
    public void onClick(View view) {
        // A fresh checker is made on every click, so repeated clicks start independent checks.
        AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(activity);
        // The callback is assigned before start() is called below; keep that order.
        appUpdaterUtils.listener = new AppUpdaterUtils.UpdateListener() {
            @Override
            public void onSuccess(Update update, Boolean isUpdateAvailable) {
                Log.d("Latest Version", update.latestVersion);
                Log.d("Latest Version Code", String.valueOf(update.latestVersionCode));
                Log.d("Release notes", update.releaseNotes);
                Log.d("URL", String.valueOf(update.url));
                Log.d("Is update available?", Boolean.toString(isUpdateAvailable));
                // A false result stops here with a toast, so the dialog is built only when an
                // update is available.
                if (!isUpdateAvailable) {
                    Toast.makeText(activity, "Your app is upto date", Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialog dialog = new Dialog(activity);
                // The layout is inflated with a null parent, so the dialog's content view supplies
                // its layout parameters.
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_page, null);
                RelativeLayout updateLayout = dialogView.findViewById(R.id.relative_update);
                RelativeLayout laterLayout = dialogView.findViewById(R.id.relative_later);
                dialog.setContentView(dialogView);
                dialog.show();
                // The window background is set after show(), using the tr color resource.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.tr)));
                // Each control gets its own listener holding this same dialog, so either one can
                // close it.
                laterLayout.setOnClickListener(new CancelUpdateDialogListener(activity, dialog));
                updateLayout.setOnClickListener(new UpdateDialogListener(activity, dialog));
            }

            @Override
            public void onFailed(AppUpdaterError error) {
                // Neither the error details nor any message reach the user; a failed check is
                // visible only in the log.
                Log.d("AppUpdater Error", "Something went wrong");
            }
        };
        appUpdaterUtils.start();
    }
}
