package app.ads;

import android.content.Intent;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;
import com.evvoro.musicmixplayer.djmixer.Splesh.PermissionActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Once the permissions are granted the home screen opens in place of the permission screen; a
 * refusal keeps the helper's default.
 */
public class PermissionResultHandler extends PermissionHandler {
    public final PermissionActivity activity;

    public PermissionResultHandler(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
