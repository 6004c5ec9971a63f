package app.ads;

import android.app.Dialog;
import android.view.View;

import com.evvoro.musicmixplayer.djmixer.Splesh.PermissionActivity;

/**
 * The privacy dialog's "Not now": closes the dialog and the permission screen.
 */
public class CloseDialogListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final Dialog dialog;

    public CloseDialogListener(PermissionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
