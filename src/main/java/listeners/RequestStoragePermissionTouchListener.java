package listeners;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;

public class RequestStoragePermissionTouchListener implements View.OnTouchListener{
    public final MixerActivity activity;
    public RequestStoragePermissionTouchListener(MixerActivity instance){activity=instance;}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press acts, so a tap whose release reaches here too acts once.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Request code 21 distinguishes this request from code 22 in PlayDeckBTouchListener.
        ActivityCompat.requestPermissions(activity,new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 21);
        // Not consumed.
        return false;
    }
}
