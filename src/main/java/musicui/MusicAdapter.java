/*
 * Lists music tracks in a RecyclerView, one row per MusicInfo, with album art, title, artist and
 * play/pause buttons. Each bind attaches fresh click listeners that hold this adapter and the
 * row's position. A row tap goes to the owner through the PositionListener, while play and pause
 * act on the hosting activity's media player and set selectedPosition. After changing
 * selectedPosition those listeners call notifyDataSetChanged, so every row is rebound and only the
 * selected row shows its pause button.
 */
package musicui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvoro.musicmixplayer.djmixer.R;

import java.util.List;
import java.util.Objects;

public class MusicAdapter extends RecyclerView.Adapter {
    /**
     * Position of the row whose track is playing, or -1 when none; written by the play and stop
     * click listeners.
     */
    public int selectedPosition = -1;
    public Activity activity;
    public List<MusicInfo> tracks;

    public interface PositionListener {
        void onPosition(int position);
    }

    /**
     * Receives row taps; the owner must set it, since MusicSelectClick calls it without a null
     * check.
     */
    public PositionListener listener;

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout row;
        public ImageView playButton;
        public ImageView pauseButton;
        public TextView nameText;
        public ImageView albumView;
        public TextView artistText;

        public MusicViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.rl_main);
            albumView = itemView.findViewById(R.id.iv_music_album);
            nameText = itemView.findViewById(R.id.tv_music_name);
            artistText = itemView.findViewById(R.id.tv_music_artist);
            playButton = itemView.findViewById(R.id.iv_play);
            pauseButton = itemView.findViewById(R.id.iv_pause);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MusicViewHolder musicViewHolder = (MusicViewHolder) holder;

        // Fails fast with a NullPointerException carrying this message when the adapter has no
        // activity, before Glide.with is given one.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Album art is read from the media store's album-art table, with the track's mediaId
        // appended as the last path segment.
        Uri albumArtUri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"), tracks.get(position).mediaId);
        Glide.with(activity).load(albumArtUri).placeholder(R.drawable.nic_thumb).into(musicViewHolder.albumView);

        musicViewHolder.nameText.setText(tracks.get(position).title);
        musicViewHolder.artistText.setText(tracks.get(position).artist);

        // Listeners are replaced on every bind, so a recycled row always acts on the position it
        // now shows.
        musicViewHolder.row.setOnClickListener(new MusicSelectClick(this, position));

        musicViewHolder.playButton.setOnClickListener(new MusicPlayClick(this, position));

        musicViewHolder.pauseButton.setOnClickListener(new MusicStopClick(this));

        if (selectedPosition == position) {
            musicViewHolder.pauseButton.setVisibility(View.VISIBLE);
            musicViewHolder.playButton.setVisibility(View.GONE);
        } else {
            musicViewHolder.pauseButton.setVisibility(View.GONE);
            musicViewHolder.playButton.setVisibility(View.VISIBLE);
        }
    }

    public MusicAdapter(Activity activity, List<MusicInfo> tracks) {
        this.activity = activity;
        this.tracks = tracks;
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // only supplies layout params.
        View view = inflater.inflate(R.layout.music_item_list, parent, false);
        return new MusicViewHolder(view);
    }

}
