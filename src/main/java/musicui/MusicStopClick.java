/*
 * Clears the playing row and stops the host SelectMusicActivity's player if it is playing; the
 * player is kept, not released, and the next play click releases it.
 */
package musicui;

import android.media.MediaPlayer;
import android.view.View;

import com.evvoro.musicmixplayer.djmixer.Activity.SelectMusicActivity;

public class MusicStopClick implements View.OnClickListener {

    private final MusicAdapter adapter;

    public MusicStopClick(MusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
        // The adapter's activity must be a SelectMusicActivity, or this cast throws.
        SelectMusicActivity activity = (SelectMusicActivity) adapter.activity;
        MediaPlayer player = activity.mediaPlayer;
        if (player != null && player.isPlaying()) {
            activity.mediaPlayer.stop();
        }
    }
}
