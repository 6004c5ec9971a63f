/*
 * Opens the settings screen on every click, with no ad or network check. It still raises the
 * shared AppConfig.clickCount, so a visit to settings brings the next ad on the mixer or record
 * button closer.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AppConfig;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;
import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;

public class OpenSettingsListener implements View.OnClickListener {
    public final MainActivity activity;
    public OpenSettingsListener(MainActivity instance){activity = instance;}
    @Override
    public void onClick(View view) {
        AppConfig.clickCount++;
        Intent    intent_stop = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent_stop);
    }
}
