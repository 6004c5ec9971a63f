package listeners;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;
import com.evvoro.musicmixplayer.djmixer.R;

/**
 * Deck A's play button: toggles playback once a track was picked, else asks for storage (code 21).
 */
public class PlayDeckATouchListener implements View.OnTouchListener{
    public final MixerActivity activity;
    public PlayDeckATouchListener(MixerActivity instance){
        activity=instance;
    }
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only the press acts, so a tap whose release reaches here too acts once.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (MixerActivity.pendingDisc1Start){
            activity.togglePlayback(R.id.iv_play_music1, 0);
        }
        else{
            ActivityCompat.requestPermissions(activity,new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 21);
        }
        return false;
    }
}
