/*
 * Lists recording files, given as paths, in a RecyclerView with each file's name and its length
 * read from the file's metadata. A bind opens the file with a MediaMetadataRetriever, formats the
 * duration as mm:ss and attaches click listeners for play, stop, share, delete and rename that
 * hold this adapter and the row's position. A row tap goes to the owner through the
 * PositionListener. Those listeners change paths and selectedPosition, then call
 * notifyDataSetChanged so all rows are rebound, with the pause button shown only on the selected
 * row.
 */
package musicui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.musicmixplayer.djmixer.R;

import java.util.ArrayList;

public class RecordAdapter extends RecyclerView.Adapter {
    /**
     * Position of the row whose recording is playing, or -1 when none.
     */
    public int selectedPosition = -1;
    public Activity activity;
    /**
     * File paths, one per row; the delete and rename listeners change this list in place.
     */
    public ArrayList<String> paths;
    /**
     * Duration of the row being bound, in milliseconds, or null when it can't be read.
     */
    public Long duration;

    public interface PositionListener {
        void onPosition(int position);
    }

    public PositionListener listener;

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout row;
        public ImageView playButton;
        public ImageView pauseButton;
        public TextView nameText;
        public TextView durationText;
        public ImageView shareButton;
        public ImageView deleteButton;
        public ImageView editButton;

        public RecordViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.rl_main);
            nameText = itemView.findViewById(R.id.tv_record_name);
            durationText = itemView.findViewById(R.id.tv_record_duration);
            editButton = itemView.findViewById(R.id.iv_edit_record_name);
            playButton = itemView.findViewById(R.id.iv_play_record);
            pauseButton = itemView.findViewById(R.id.iv_pause_record);
            shareButton = itemView.findViewById(R.id.share);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                RecordViewHolder recordViewHolder = (RecordViewHolder) holder;

                // The name is the text after the last '/', or the whole path when it has none.
                String tempPath = paths.get(position);
                String filename = tempPath.substring(tempPath.lastIndexOf("/") + 1);
                // getPath returns the path part of the string, so a file: URI and a plain path
                // both give a file path.
                String contentUri = Uri.parse(paths.get(position)).getPath();

                MediaMetadataRetriever metaRetriver;
                metaRetriver = new MediaMetadataRetriever();
                // Reset for each row, since the field is shared by all binds and would otherwise
                // keep the previous row's duration.
                duration = null;
                try {
                    // Throws for a file that was removed or can't be read; the row then shows no
                    // duration.
                    metaRetriver.setDataSource(contentUri);
                    String value = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                   // extractMetadata returns null when the file reports no duration; none is then
                   // shown.
                   if(value!=null){
                       duration = Long.parseLong(value);
                   }
                } catch (RuntimeException e) {
                    Log.e("rowan", "" + e.getMessage());
                }

                // release() declares IOException on newer SDKs; pass it on unchanged
                try {
                    metaRetriver.release();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }

                if (filename != null) {
                    recordViewHolder.nameText.setText(filename);
                    if (duration != null) {
                        // Example: 90000 ms gives cnv 90.0, rmin 1.5 and rsec 0.5, shown as
                        // "01:30". The parts are rounded, since the double arithmetic can land just
                        // below a whole number (65000 ms would otherwise show "01:04").
                        double cnv = ((double) duration * 1.0) / 1000;
                        // Whole seconds (milliseconds dropped, so 90999 ms counts as 90 s) divided
                        // by 60, giving minutes with a fraction.
                        double rmin = (cnv - (cnv % 1.0)) / 60;
                        // Fraction of a minute; times 60 it is the seconds. For 3725000 ms, rmin
                        // is about 62.083 and rsec about 0.083, shown as "02:05" with the hour
                        // dropped.
                        double rsec = rmin % 1.0;

                        // minutes (wrapped at an hour) and seconds
                        recordViewHolder.durationText.setText(String.format("%02d:%02d",
                                (int) Math.round((rmin - rsec) / 60 % 1.0 * 60), (int) Math.round(rsec * 60)));
                    } else {
                        recordViewHolder.durationText.setText("");
                    }
                } else {
                    recordViewHolder.nameText.setText("null");
                }

                // Listeners are replaced on every bind, so a recycled row acts on the position and
                // file it now shows; the rename listener also gets the shown name and full path to
                // build the new path from.
                recordViewHolder.row.setOnClickListener(new RecordItemClick(this, position));

                recordViewHolder.playButton.setOnClickListener(new RecordPlayClick(this, position));

                recordViewHolder.pauseButton.setOnClickListener(new RecordStopClick(this));

                recordViewHolder.shareButton.setOnClickListener(new RecordShareClick(this, position));

                recordViewHolder.deleteButton.setOnClickListener(new RecordDeleteClick(this, position));

                recordViewHolder.editButton.setOnClickListener(new RecordRenameClick(this, filename, tempPath, position));

                // INVISIBLE rather than GONE keeps the hidden button's space, so the row layout
                // does not shift when playback starts or stops.
                if (selectedPosition == position) {
                    recordViewHolder.pauseButton.setVisibility(View.VISIBLE);
                    recordViewHolder.playButton.setVisibility(View.INVISIBLE);
                } else {
                    recordViewHolder.pauseButton.setVisibility(View.INVISIBLE);
                    recordViewHolder.playButton.setVisibility(View.VISIBLE);
                }
            }

    public RecordAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_mywork_ringtone, parent, false);
        return new RecordViewHolder(view);
    }

    /**
     * Rethrows any Throwable without declaring it: the cast to E is unchecked, so the original
     * exception is thrown unchanged. E is inferred as RuntimeException at the call site, so the
     * compiler asks for no throws clause, and the RuntimeException return type lets callers write
     * throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
