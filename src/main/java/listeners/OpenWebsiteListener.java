/*
 * Opens the privacy policy page in a view intent on click. Any exception from the launch, such as
 * no app handling the link, is logged and printed instead of being shown to the user.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;

public class OpenWebsiteListener implements View.OnClickListener {
    public final SettingActivity activity;
    public OpenWebsiteListener(SettingActivity instance){activity=instance;}
    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://team.example/privacy-policy")));
        } catch (Exception e) {
            Log.e("aaaaa", "onClick: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
