package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.evvoro.musicmixplayer.djmixer.Splesh.PermissionActivity;

/**
 * The "Privacy Policy" link in the privacy dialog; it opens the same page as the settings screen.
 */
public class SiteLinkSpan extends ClickableSpan {
    public final PermissionActivity activity;

    public SiteLinkSpan(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://team.example/privacy-policy")));
    }
}
