/*
 * Builds the record list once, in onCreate. It collects the plain files directly inside the
 * app-name folder under Downloads and sorts their paths. It shows the empty-state views when there
 * are none, then hands the paths to a RecordAdapter whose row taps play through RecordPlayClick.
 * onStop stops mediaPlayer if it is playing.
 */
package com.evvoro.musicmixplayer.djmixer.Activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.musicmixplayer.djmixer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import musicui.RecordAdapter;
import musicui.RecordPlayClick;

/**
 * Lists the recordings the mixer saves in the app-name folder under the public Downloads folder.
 */
public class MyRecordActivity extends AppCompatActivity {
    /**
     * Shown when the list is empty; RecordDeleteClick shows them after the last delete.
     */
    public static TextView noRecordText;
    public static ImageView emptyImage;
    public MediaPlayer mediaPlayer;
    public RecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        noRecordText = findViewById(R.id.tv_no_record);
        emptyImage = findViewById(R.id.iv_empty);

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                getResources().getString(R.string.app_name));
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, so a first run with
        // no recordings gives an empty list and the empty-state views instead of a crash.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped, so only plain files become rows.
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        // This is plain string order on full paths that share one folder prefix, so it sorts by
        // file name, and "rec10" lands before "rec2".
        Collections.sort(paths);
        if (paths.isEmpty()) {
            noRecordText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        }

        adapter = new RecordAdapter(this, paths);
        // A row tap plays that recording, as its play button does.
        adapter.listener = new RecordAdapter.PositionListener() {
            @Override
            public void onPosition(int position) {
                new RecordPlayClick(adapter, position).onClick(null);
            }
        };
        RecyclerView list = findViewById(R.id.rv_record);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player may never have been created, hence the null check before asking whether it
        // plays.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
