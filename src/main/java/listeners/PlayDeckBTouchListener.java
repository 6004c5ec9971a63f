/*
 * Acts on a press of the second deck's control. If MixerActivity.pendingDisc2Start is set, it
 * calls togglePlayback with the iv_play_music2 view id and index 1. Otherwise it asks for storage
 * read and write permissions under request code 22.
 */
package listeners;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;
import com.evvoro.musicmixplayer.djmixer.R;

public class PlayDeckBTouchListener implements View.OnTouchListener{
    public final MixerActivity activity;
    public PlayDeckBTouchListener(MixerActivity instance){
        activity=instance;
    }
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only the press acts, so a tap whose release reaches here too acts once.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // The flag is static on MixerActivity, so its value is the same for every instance.
        if (MixerActivity.pendingDisc2Start){
            activity.togglePlayback(R.id.iv_play_music2, 1);
        }
        else{
            // The answer arrives in the activity's permission result callback under code 22;
            // RequestStoragePermissionTouchListener asks for the same permissions under 21.
            ActivityCompat.requestPermissions(activity,new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
        }
        // False leaves the event unconsumed.
        return false;
    }
}
