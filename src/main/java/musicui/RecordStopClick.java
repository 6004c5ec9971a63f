/*
 * Clears the playing row and stops the host MyRecordActivity's player if it is playing; the player
 * is kept, and a later play click releases it.
 */
package musicui;

import android.media.MediaPlayer;
import android.view.View;

import com.evvoro.musicmixplayer.djmixer.Activity.MyRecordActivity;

public class RecordStopClick implements View.OnClickListener {

    private final RecordAdapter adapter;

    public RecordStopClick(RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();

        // The adapter's activity must be a MyRecordActivity, or this cast throws.
        MyRecordActivity activity = (MyRecordActivity) adapter.activity;
        MediaPlayer player = activity.mediaPlayer;
        if (player != null && player.isPlaying()) {
            activity.mediaPlayer.stop();
        }
    }
}
