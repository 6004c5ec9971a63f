/*
 * Tests the recordings screen against real files written into a folder named after the app inside
 * the public Downloads directory. record() gives each file a duration in Robolectric's metadata
 * retriever, and open() builds the activity only after the files exist; the tests expect the list
 * to be read at startup, with rows sorted by file name. Row helpers look views up by list position
 * through Host.row. The nested Scanner shadow replaces the media scanner only in the share test.
 */
package com.evvoro.musicmixplayer.djmixer;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.musicmixplayer.djmixer.Activity.MyRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    /** The media scanner: completes each scan at once with a content uri named after the file. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                                       MediaScannerConnection.OnScanCompletedListener listener) {
            // Only the first path is reported, so any other paths in the call get no callback.
            listener.onScanCompleted(paths[0], uri(paths[0]));
        }
    }

    /**
     * Ends the content uri with the bare file name, so "/any/dir/b.mp3" yields a uri ending in
     * "b.mp3"; the share test builds its expectation with this same helper.
     */
    private static Uri uri(String path) {
        return Uri.parse("content://media/external/audio/media/" + new File(path).getName());
    }

    /**
     * The recordings folder, created fresh for each test in folder().
     */
    private File dir;
    /**
     * Set by open(); null until a test calls it.
     */
    private ActivityController<MyRecordActivity> controller;
    private MyRecordActivity activity;
    private RecyclerView list;

    /**
     * Runs before each test; mkdirs creates the folder so that record() can write into it.
     */
    @Before
    public void folder() {
        Host.mediaInfo();
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Host.app().getString(R.string.app_name));
        dir.mkdirs();
    }

    /**
     * The three bytes are only filler, and the duration is registered by path as a string of
     * milliseconds.
     */
    private File record(String name, String durationMs) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), METADATA_KEY_DURATION, durationMs);
        return file;
    }

    private void open() {
        // Builds and resumes the activity; files added after this call are not in its list.
        controller = Robolectric.buildActivity(MyRecordActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.rv_record);
    }

    private View row(int position) {
        return Host.row(list, position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    /**
     * Reads the placeholders through static fields on the activity class rather than through a
     * view lookup.
     */
    private static void assertPlaceholders(int visibility) {
        assertEquals(visibility, MyRecordActivity.noRecordText.getVisibility());
        assertEquals(visibility, MyRecordActivity.emptyImage.getVisibility());
    }

    /** Taps the first row's delete and answers the confirmation with the given button. */
    private void delete(int button) {
        tap(0, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles the main looper so that work posted after the confirmation runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets up a single a.mp3, opens the screen and renames it; callers may write other files
     * first. The edit box is prefilled with the name without its extension ("a"). The dialog is
     * returned so the caller can check whether it closed.
     */
    private Dialog renameTo(String name) throws Exception {
        record("a.mp3", "90000");
        open();
        tap(0, R.id.iv_edit_record_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.et_edit_name);
        assertEquals("a", edit.getText().toString());
        edit.setText(name);
        dialog.findViewById(R.id.tv_save).performClick();
        return dialog;
    }

    @Test
    public void listsRecordingsPlaysOneLoopingAndStopsIt() throws Exception {
        record("a.mp3", "90000");
        File b = record("b.mp3", "90000");
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("a.mp3", text(0, R.id.tv_record_name));
        assertEquals("b.mp3", text(1, R.id.tv_record_name));
        assertPlaceholders(View.GONE);

        // Row 1 is b.mp3, so the player's data source must be b's path.
        tap(1, R.id.iv_play_record);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals(DataSource.toDataSource(b.getPath()), shadowOf(activity.mediaPlayer).getDataSource());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_pause_record).getVisibility());
        tap(1, R.id.iv_pause_record);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_play_record).getVisibility());

        tap(0, R.id.rl_main);   // a row tap plays it as its play button does
        assertTrue(activity.mediaPlayer.isPlaying());
        // Stepping the lifecycle through pause and stop must stop playback.
        controller.pause().stop();   // leaving the screen stops playback
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    @Config(shadows = Scanner.class)
    public void sharesARecordingAfterItsScan() throws Exception {
        record("a.mp3", "90000");
        File b = record("b.mp3", "90000");
        open();
        tap(1, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(uri(b.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletesAfterConfirmingAndShowsPlaceholdersOnceEmpty() throws Exception {
        File a = record("a.mp3", "90000");
        File b = record("b.mp3", "90000");
        open();
        // Cancelling the confirmation keeps both the file and its row.
        delete(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());

        // Confirming deletes a.mp3 and its row, leaving only b.mp3 and keeping the placeholders
        // hidden.
        delete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("b.mp3", text(0, R.id.tv_record_name));
        assertPlaceholders(View.GONE);

        // Deleting the last recording empties the list and brings the placeholders back.
        delete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertPlaceholders(View.VISIBLE);
    }

    @Test
    public void renamesARecordingOnDiskAndInItsRow() throws Exception {
        // The typed name gets the old ".mp3" extension, so "mix" becomes mix.mp3 both on disk and
        // in the row.
        Dialog dialog = renameTo("mix");
        assertFalse(new File(dir, "a.mp3").exists());
        assertTrue(new File(dir, "mix.mp3").exists());
        assertEquals("mix.mp3", text(0, R.id.tv_record_name));
        assertEquals("Renamed Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renameRefusesAnEmptyNameAndOneAnotherRecordingHas() throws Exception {
        File b = record("b.mp3", "125000");
        // Gives b distinct content (one byte, 9) so the check below can prove the failed rename
        // did not overwrite it.
        Files.write(b.toPath(), new byte[]{9});
        // An empty name leaves a.mp3 untouched and keeps the dialog open.
        Dialog dialog = renameTo("");
        assertEquals("plz enter your name ", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "a.mp3").exists());
        assertEquals("a.mp3", text(0, R.id.tv_record_name));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_edit_name)).setText("b");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "a.mp3").exists());
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(b.toPath()));
        assertEquals("a.mp3", text(0, R.id.tv_record_name));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void durationTextShowsMinutesAndSecondsAndNoneForAnUnreadableFile() throws Exception {
        // Durations format as mm:ss: 90000 ms is 90 s, shown as 01:30; 125000 ms is 02:05; 65000
        // ms is 01:05.
        record("a.mp3", "90000");
        record("b.mp3", "125000");
        record("c.mp3", "65000");
        File d = record("d.mp3", "30000");
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(d.getPath()),
                new IllegalArgumentException("unreadable"));   // the host's part: the file can't be read
        // Rows follow file names a to d, so d.mp3 is row 3.
        open();
        assertEquals("01:30", text(0, R.id.tv_record_duration));
        assertEquals("02:05", text(1, R.id.tv_record_duration));
        assertEquals("01:05", text(2, R.id.tv_record_duration));
        assertEquals("d.mp3", text(3, R.id.tv_record_name));
        // A file whose metadata can't be read is still listed, with an empty duration.
        assertEquals("", text(3, R.id.tv_record_duration));
    }

    @Test
    public void emptyFolderShowsPlaceholdersAtStart() {
        // With no files, the list is empty and the placeholders show from the start.
        open();
        assertEquals(0, list.getAdapter().getItemCount());
        assertPlaceholders(View.VISIBLE);
    }
}
