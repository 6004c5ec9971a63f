/*
 * Sends a click on the settings screen's back control to onBackPressed, so it behaves like the
 * system back button.
 */
package listeners;

import android.view.View;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;

public class SettingBackListener implements View.OnClickListener{
    public final SettingActivity activity;
    public SettingBackListener(SettingActivity instance){activity = instance;}

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
