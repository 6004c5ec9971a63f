package listeners;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;

/**
 * Deck B's load button: asks for storage under code 22, whose result opens the track picker.
 */
public class LoadDeckBTouchListener implements View.OnTouchListener{
    public final MixerActivity activity;
    public LoadDeckBTouchListener(MixerActivity instance){activity=instance;}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press acts, so a tap whose release reaches here too acts once.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        ActivityCompat.requestPermissions(activity,new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
        return false;
    }
}
