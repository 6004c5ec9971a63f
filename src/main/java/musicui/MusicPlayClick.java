package musicui;

import android.media.MediaPlayer;
import android.view.View;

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
            if (player != null && player.isPlaying()) {
                activity.mediaPlayer.stop();
                activity.mediaPlayer.release();
            }
            // A new player is created on every tap. Unlike recordings it does not loop.
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(path);
            // prepare() is synchronous and runs on the UI thread.
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
