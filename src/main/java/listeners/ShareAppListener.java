/*
 * Passes each click on to the static SettingActivity.shareApp, giving it the activity this
 * listener was built with.
 */
package listeners;

import android.view.View;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;

public class ShareAppListener implements View.OnClickListener {
    public final SettingActivity activity;
    public ShareAppListener(SettingActivity instance){activity = instance;}
    @Override
    public void onClick(View view) {
        SettingActivity.shareApp(activity);
    }
}
