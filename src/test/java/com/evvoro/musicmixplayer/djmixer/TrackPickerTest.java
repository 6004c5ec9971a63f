/*
 * Tests the track picker against a fake media store that is registered in @Before under the
 * "media" authority before the activity is built, so the list loads from it. The store returns two
 * tracks for the external audio uri and an empty cursor for any other uri. Tapping a row's play
 * button previews that track in the activity's mediaPlayer field. Tapping the row itself ends the
 * preview and returns the track as the activity's result.
 */
package com.evvoro.musicmixplayer.djmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.musicmixplayer.djmixer.Activity.SelectMusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TrackPickerTest {

    /** The device's media store with two audio tracks, each on its own album. */
    public static class Store extends ContentProvider {
        /**
         * Returning true tells Android the provider loaded and can answer queries.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection; values added under a name the projection
            // lacks are dropped by MatrixCursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the audio media uri returns rows; album or other queries get an empty cursor
            // with the same columns.
            if (uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
                // Each tuple is id, album id and title; Beta's album id 77 is what appears at the
                // end of the returned album-art uri.
                for (Object[] t : new Object[][]{{300L, 76L, "Alpha"}, {301L, 77L, "Beta"}}) {
                    // The _data path "/music/<title>.mp3" is what the preview plays and what the
                    // picker returns as music_path.
                    cursor.newRow().add("_id", t[0]).add("album_id", t[1]).add("title", t[2]).add("artist", "Artist")
                            .add("album", "Album").add("duration", 10000)
                            .add("_data", "/music/" + t[2] + ".mp3").add("_display_name", t[2] + ".mp3");
                }
            }
            return cursor;
        }

        /**
         * The remaining operations are unused by these tests and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private SelectMusicActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        Host.mediaInfo();
        // "media" is the media store's authority, so queries on MediaStore uris reach this
        // provider.
        Robolectric.setupContentProvider(Store.class, "media");
        activity = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_music);
    }

    private View row(int position) {
        return Host.row(list, position);
    }

    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    /**
     * Compares the player's data source with the one Robolectric derives from the plain file path.
     */
    private static void assertPlaying(MediaPlayer player, String path) {
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
    }

    @Test
    public void listsTracksPreviewsOneAndReturnsTheTappedTrack() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Alpha", ((TextView) row(0).findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("Beta", ((TextView) row(1).findViewById(R.id.tv_music_name)).getText().toString());

        tap(1, R.id.iv_play);
        assertPlaying(activity.mediaPlayer, "/music/Beta.mp3");
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_pause).getVisibility());
        tap(1, R.id.iv_pause);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_play).getVisibility());

        tap(1, R.id.iv_play);
        // Tapping the row while a preview plays stops it, sets RESULT_OK with the track's path,
        // name and album art, and finishes.
        tap(1, R.id.rl_main);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("/music/Beta.mp3", result.getStringExtra("music_path"));
        assertEquals("Beta", result.getStringExtra("music_name"));
        assertEquals("content://media/external/audio/albumart/77", result.getStringExtra("music_album"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewOfAnotherRowStopsThePreviousOneAndMovesThePauseButton() {
        tap(0, R.id.iv_play);
        // Kept so its state can be checked after the next preview replaces the field.
        MediaPlayer first = activity.mediaPlayer;
        tap(1, R.id.iv_play);
        // The first player is released (state END) rather than reused, and the field now holds a
        // new player playing Beta.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertPlaying(activity.mediaPlayer, "/music/Beta.mp3");
        // The pause button moves from row 0 to row 1 along with the preview.
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_pause).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_pause).getVisibility());
    }
}
