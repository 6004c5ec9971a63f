/*
 * Asks for confirmation, then deletes the clicked recording's file and its row. On Delete it
 * clears the playing row, stops the host MyRecordActivity's player if it is playing, removes the
 * file when it exists, drops the path from the adapter's list and rebinds all rows. When the list
 * becomes empty it shows the activity's static empty-state text and image. Cancel only closes the
 * dialog.
 */
package musicui;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evvoro.musicmixplayer.djmixer.Activity.MyRecordActivity;
import com.evvoro.musicmixplayer.djmixer.R;

import java.io.File;

public class RecordDeleteClick implements View.OnClickListener {

    private final int position;
    private final RecordAdapter adapter;

    public RecordDeleteClick(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position =position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.activity)
                .setTitle("Mix Audio Recorder")
                .setMessage("Do you want to Delete Audio Recorder..?")
                .setIcon(R.drawable.alert)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Cleared before the rows are rebound below, so no row keeps its pause
                        // button after the removal.
                        adapter.selectedPosition = -1;
                        MyRecordActivity activity = (MyRecordActivity) adapter.activity;
                        MediaPlayer player = activity.mediaPlayer;
                        if (player != null && player.isPlaying()) {
                            activity.mediaPlayer.stop();
                        }

                        dialog.dismiss();
                        File file = new File(adapter.paths.get(position));
                        if (file.exists()) {
                            file.delete();
                        }
                        // position is an int, so List.remove(int) is chosen and the entry is
                        // removed by index, not by value.
                        adapter.paths.remove(position);
                        if (adapter.paths.isEmpty()) {
                            MyRecordActivity.noRecordText.setVisibility(View.VISIBLE);
                            MyRecordActivity.emptyImage.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.paths.size();
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show();

    }
}
