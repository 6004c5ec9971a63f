/*
 * Queries the external audio table once, in onCreate, and fills tracks with one MusicInfo per row
 * in title order. A MusicAdapter shows the list, with a SelectMusicCallback as its listener. A
 * chosen row ends the screen with RESULT_OK and three extras. Both leaving by Back and leaving by
 * a selection stop the preview player first.
 */
package com.evvoro.musicmixplayer.djmixer.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.musicmixplayer.djmixer.R;

import java.util.ArrayList;

import listeners.SelectMusicCallback;
import musicui.MusicAdapter;
import musicui.MusicInfo;

/**
 * Lists the device's audio tracks; a row tap returns its path, name and album art to the mixer.
 */
public class SelectMusicActivity extends AppCompatActivity {
    /**
     * The preview player of the rows' play and stop buttons.
     */
    public MediaPlayer mediaPlayer;
    public ArrayList<MusicInfo> tracks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        loadTracks();
        MusicAdapter adapter = new MusicAdapter(this, tracks);
        adapter.listener = new SelectMusicCallback(this);
        RecyclerView list = findViewById(R.id.rv_music);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    public void loadTracks() {
        // The column order fixes the cursor indices read below: 0 album id, 1 title, 2 artist, 3
        // album, 4 duration, 5 file path, 6 display name.
        String[] projection = {MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME};
        // There is no selection, so every audio row is returned, sorted by title; a null cursor
        // leaves tracks empty and the list blank.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            MusicInfo info = new MusicInfo();
            // Column 0 is the album id, although it is stored as mediaId. finishWithSelection
            // appends it to the album-art content uri, so album id 7 gives a uri ending in /7.
            info.mediaId = cursor.getLong(0);
            info.title = cursor.getString(1);
            info.artist = cursor.getString(2);
            info.album = cursor.getString(3);
            // The duration is in milliseconds.
            info.durationMs = cursor.getInt(4);
            info.musicPath = cursor.getString(5);
            info.fileName = cursor.getString(6);
            tracks.add(info);
        }
        cursor.close();
    }

    /**
     * Ends the screen with the tapped track. The callback passes false for fromPreview; nothing
     * else depends on it.
     */
    public void finishWithSelection(int position, boolean fromPreview) {
        // Stopping first keeps the preview from playing on after this screen closes.
        stopPreview();
        // position must index into tracks, or get throws IndexOutOfBoundsException.
        MusicInfo track = tracks.get(position);
        Intent data = new Intent();
        data.putExtra("music_path", track.musicPath);
        // music_name carries the track title, not its file name.
        data.putExtra("music_name", track.title);
        data.putExtra("music_album", "content://media/external/audio/albumart/" + track.mediaId);
        setResult(RESULT_OK, data);
        finish();
    }

    public void stopPreview() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onBackPressed() {
        stopPreview();
        super.onBackPressed();
    }
}
