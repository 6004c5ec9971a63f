/*
 * Opens this app's store listing on click. It tries the market: URI scheme first, and if no
 * activity can handle that, it falls back to the store's web address in a plain view intent. Both
 * links are built from the package name.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;

public class OpenMarketListener implements View.OnClickListener {
    public final SettingActivity activity;
    public OpenMarketListener(SettingActivity instance){activity = instance;}
    @Override
    public void onClick(View view) {
        final Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NO_HISTORY keeps the store screen out of the history once it is left, and NEW_DOCUMENT
        // with MULTIPLE_TASK opens it as a separate task on each click.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries none of the flags above.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
