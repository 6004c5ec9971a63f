/*
 * Dismisses the update dialog when its "later" control is clicked; CheckUpdateListener builds that
 * dialog and attaches this listener to it.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;

public class CancelUpdateDialogListener implements View.OnClickListener{
    public final Dialog dialog;
    public CancelUpdateDialogListener(SettingActivity activity, Dialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
