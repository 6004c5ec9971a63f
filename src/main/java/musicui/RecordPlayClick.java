/*
 * Plays the clicked recording on a loop through the host MyRecordActivity's shared MediaPlayer,
 * replacing any earlier player, and marks its row as playing.
 */
package musicui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.evvoro.musicmixplayer.djmixer.Activity.MyRecordActivity;

import java.io.IOException;

public class RecordPlayClick implements View.OnClickListener {

    private final int position;
    private final RecordAdapter adapter;

    public RecordPlayClick(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set and rebound before playback starts, so the pause button shows at once; the catch
        // block undoes this when the file can't play.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        MyRecordActivity activity = (MyRecordActivity) adapter.activity;
        String path = adapter.paths.get(position);
        try {
            MediaPlayer player = activity.mediaPlayer;
            // A stopped or paused player is released too, not only a playing one.
            if (player != null) {
                if (player.isPlaying()) {
                    activity.mediaPlayer.stop();
                }
                activity.mediaPlayer.release();
            }
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(path);
            // Set before prepare, since MediaPlayer applies a stream type only before it is
            // prepared.
            activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            activity.mediaPlayer.prepare();
            // Looping makes the recording restart at its end until a stop click stops the player.
            activity.mediaPlayer.setLooping(true);
            activity.mediaPlayer.start();
        } catch (IOException e) {
            // A file that can't be opened or prepared plays nothing: its player is let go and no
            // row shows as playing.
            e.printStackTrace();
            // Only setDataSource and prepare throw IOException here, so the player released is the
            // new one just made.
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            Toast.makeText(activity, "Can't play this file", Toast.LENGTH_SHORT).show();
        }
    }
}
