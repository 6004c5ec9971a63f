package musicui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.evvoro.musicmixplayer.djmixer.Activity.SelectMusicActivity;

import java.io.IOException;

public class MusicPlayClick implements View.OnClickListener {

    private final MusicAdapter adapter;
    private final int position;

    public MusicPlayClick(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Marks this row as playing and rebinds, so only it shows the pause button.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        SelectMusicActivity activity = (SelectMusicActivity) adapter.activity;
        String path = adapter.tracks.get(position).musicPath;
        try {
            MediaPlayer player = activity.mediaPlayer;
            // A stopped or paused player is released too, not only a playing one.
            if (player != null) {
                if (player.isPlaying()) {
                    activity.mediaPlayer.stop();
                }
                activity.mediaPlayer.release();
            }
            // A new player is created on every tap. Unlike recordings it does not loop.
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(path);
            // prepare() is synchronous and runs on the UI thread.
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException e) {
            // A file that can't be opened or prepared plays nothing: its player is let go and no
            // row shows as playing.
            e.printStackTrace();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            Toast.makeText(activity, "Can't play this file", Toast.LENGTH_SHORT).show();
        }
    }
}
