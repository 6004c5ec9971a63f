/*
 * Drives MixerActivity the way a user would, through touches, clicks, seek bar changes and
 * permission results, then reads the outcome from Robolectric shadows: player states and
 * positions, playback params, volumes, equalizer levels, recorder settings, toasts and started
 * intents. launch resets the static fields that the activity and AppConfig keep across tests,
 * pauses the choreographer, grants storage access and goes online before building the activity;
 * close stops the worker loops and then destroys it. Seeks finish only when the main looper runs,
 * so tests call settle before reading a position, and use Host.await where a worker thread does
 * the seeking.
 */
package com.evvoro.musicmixplayer.djmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;
import com.evvoro.musicmixplayer.djmixer.Activity.SelectMusicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Optional;

import app.ads.AppConfig;
import adcore.AdError;
import adcore.FullScreenContentCallback;
import interstitial.InterstitialAd;

/**
 * The mixer's parts, one test each, then the rules they rest on, all through MixerActivity's
 * own views and listeners. The two shadows do the host's part Robolectric lacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MixerTest.HostPlayer.class, MixerTest.EqualizerWithLevels.class})
public class MixerTest {
    /**
     * The host's part a phone's MediaPlayer has and Robolectric's lacks: it keeps playback params,
     * takes seeks from any thread (the slip loops seek from workers), ends each seek once and
     * reports a seek's target at once.
     */
    @Implements(MediaPlayer.class)
    public static class HostPlayer extends ShadowMediaPlayer {
        /**
         * The speed starts at 1, so a read before any set sees normal speed; the object passed to
         * the setter is kept and returned as it is.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }

        /**
         * seekTo, invokeSeekCompleteListener and getCurrentPosition all lock this shadow, so a
         * worker's seek cannot interleave with a completion being run on the main looper.
         */
        @Implementation
        @Override
        protected synchronized void seekTo(long ms, int mode) {
            super.seekTo(ms, mode);
        }

        /**
         * getPendingSeek is negative when no seek is outstanding.
         */
        @Override
        public synchronized void invokeSeekCompleteListener() {
            if (getPendingSeek() >= 0) { // a completion already taken by an earlier one is stale
                super.invokeSeekCompleteListener();
            }
        }

        @Implementation
        @Override
        protected synchronized int getCurrentPosition() {
            // While a seek is pending, its target is reported, so code that polls the position
            // right after seekTo sees where it jumped; pos() below reads the raw position and
            // bypasses this override.
            return getPendingSeek() >= 0 ? getPendingSeek() : super.getCurrentPosition();
        }
    }

    /** The host's part: a phone's equalizer reports a level (0 mB) for a band never set. */
    @Implements(Equalizer.class)
    public static class EqualizerWithLevels extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            Optional<ByteBuffer> known = super.getDefaultParameter(key);
            // The key's first int is the parameter id; it is read in native order through a
            // duplicate, so the caller's buffer keeps its own order and position.
            boolean band = key.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_BAND_LEVEL;
            // Only a band-level query with no known value gets the two zero bytes, a 16-bit level
            // of 0; every other query passes through unchanged.
            return known.isPresent() || !band ? known : Optional.of(ByteBuffer.wrap(new byte[2]));
        }
    }

    /** The host's part: a microphone that captured nothing yet, so the recorder's stop fails. */
    @Implements(MediaRecorder.class)
    public static class SilentMic extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // Every stop throws, which lets the test check that the activity still releases the
            // recorder and restores its views.
            throw new RuntimeException("stop failed: no audio captured");
        }
    }

    // No real file is needed, because Host.mediaInfo makes every data source a ten-second track.
    private static final String SONG = "/sdcard/Music/a.mp3";
    private ActivityController<MixerActivity> controller;
    private MixerActivity a;

    @Before
    public void launch() {
        Host.mediaInfo();
        ShadowChoreographer.setPaused(true); // the clock moves only when a test lets it
        Host.grant(Host.STORAGE);
        Host.online(true);
        AppConfig.adCounter = 0;
        // A threshold of 3, a counter of 0 and no interstitial keep ads out of loads unless a test
        // sets them up.
        AppConfig.adThreshold = 3;
        AppConfig.interstitialAd = null;
        // These static fields outlive an activity, so each test resets them before building a new
        // one.
        MixerActivity.pendingDisc1Start = false;
        MixerActivity.pendingDisc2Start = false;
        MixerActivity.currentDisc = 0;
        // setup runs create, start and resume, so the views and listeners are live when the test
        // begins.
        controller = Robolectric.buildActivity(MixerActivity.class).setup();
        a = controller.get();
    }

    @After
    public void close() throws InterruptedException {
        // Releasing the slip pad sets disc1SlipPressed, so setting it here and clearing
        // loop1Active tell both worker loops to stop; the short sleep gives them time to notice
        // before destroy.
        a.loop1Active = false;
        a.disc1SlipPressed = true;
        Thread.sleep(20);
        controller.destroy();
    }

    @Test
    public void loadingATrackShowsItsNameAndPlaysItInPlaceOfTheBeat() {
        MediaPlayer beat = MixerActivity.musicPlayers[0];
        MediaPlayer track = load();
        assertEquals("Song A", ((TextView) a.findViewById(R.id.tv_music_name1)).getText().toString());
        assertNotSame(beat, track);
        // Loading replaces the deck's player: the old player is released to END and the new one
        // holds the song.
        assertEquals(State.END, shadowOf(beat).getState());
        assertEquals(DataSource.toDataSource(SONG), shadowOf(track).getDataSource());
        // A press alone starts the track, because play acts on ACTION_DOWN.
        touch(R.id.iv_play_music1, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(State.STARTED, shadowOf(track).getState());
    }

    @Test
    public void anUnreadableTrackLeavesTheDeckOnAPlayableBeat() {
        // Setting the song as a data source now throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SONG), new IOException("unreadable"));
        // The host's part: like a phone's, the track's player (the next one made) refuses to
        // prepare with no data source.
        ShadowMediaPlayer.setCreateListener((p, s) -> {
            s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            // The listener removes itself, so only the next player created gets EMULATE, under
            // which calls made in the wrong state fail as they would on a phone.
            ShadowMediaPlayer.setCreateListener(null);
        });
        MediaPlayer deck = load();
        assertEquals("Can't play this track", ShadowToast.getTextOfLatestToast());
        // Play still starts whatever player holds slot 0 after the failed load, so the failed
        // player is not left on the deck.
        tap(R.id.iv_play_music1);
        assertEquals(State.STARTED, shadowOf(deck).getState());
    }

    @Test
    public void anAdThatFailsToShowStillOpensThePicker() {
        FullScreenContentCallback[] shown = new FullScreenContentCallback[1];
        // 3 meets the threshold of 3 set in launch, so this load goes through the interstitial
        // before the picker.
        AppConfig.adCounter = 3;   // this load passes the ad threshold
        AppConfig.interstitialAd = new InterstitialAd() {   // the ad SDK's part: its show fails
            @Override
            public void setContentCallback(FullScreenContentCallback callback) {
                shown[0] = callback;
            }
        };
        // Request code 21 is the code load() sees requested for deck A; the two zeros are
        // PERMISSION_GRANTED for both storage permissions.
        a.onRequestPermissionsResult(21, Host.STORAGE, new int[]{0, 0});   // deck A's load, granted
        // Nothing opens while the ad is pending; only the failure callback below starts the picker
        // and resets the counter to 0.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        shown[0].onAdFailedToShow(new AdError("show failed"));
        assertEquals(SelectMusicActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(0, AppConfig.adCounter);
    }

    @Test
    public void playPausesAndStopRewinds() throws Exception {
        // play0 leaves the deck started; the next tap pauses it and the one after resumes it,
        // after which 500 ms of main-looper time moves the position to at least 500.
        MediaPlayer deck = play0();
        assertEquals(State.STARTED, shadowOf(deck).getState());
        tap(R.id.iv_play_music1);
        assertEquals(State.PAUSED, shadowOf(deck).getState());
        tap(R.id.iv_play_music1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(pos(deck) >= 500);
        // Stop, acting on the press, pauses the deck and seeks to 0, so settle is needed before
        // the position reads 0.
        touch(R.id.iv_stop_music1, MotionEvent.ACTION_DOWN, 0, 0);
        settle(deck);
        assertEquals(State.PAUSED, shadowOf(deck).getState());
        assertEquals(0, pos(deck));
    }

    @Test
    public void speedSliderSetsTheDeckSpeedAndKeepsItPlaying() {
        SeekBar speed = a.findViewById(R.id.sb_speed_disc1);
        // A progress of 150 gives speed 2.0 and 100 gives 1.5, both on the line speed = progress /
        // 100 + 0.5; changing the speed must not pause playback.
        speed.setProgress(150);
        assertEquals(2.0f, MixerActivity.musicPlayers[0].getPlaybackParams().getSpeed(), 0.001f);
        assertTrue(MixerActivity.musicPlayers[0].isPlaying());
        speed.setProgress(100);
        assertEquals(1.5f, MixerActivity.musicPlayers[0].getPlaybackParams().getSpeed(), 0.001f);
        assertTrue(MixerActivity.musicPlayers[0].isPlaying());
    }

    @Test
    public void positionBarSpansTheBeatSoAStepOnItSeeks() throws Exception {
        SeekBar bar = a.findViewById(R.id.sb_cut_disc1);
        // The key press moves the bar by its key step; the bar's listener then seeks, and settle
        // waits for that seek to finish.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        settle(MixerActivity.musicPlayers[0]);
        assertEquals(500, pos(MixerActivity.musicPlayers[0]));   // a twentieth of the ten-second beat
    }

    @Test
    public void volumeBarsSetTheirDeckLevelsTimesTheirCrossfaderShare() {
        ((SeekBar) a.findViewById(R.id.sb_control_both_music)).setProgress(25);
        ((SeekBar) a.findViewById(R.id.sb_volume_disc1)).setProgress(a.maxVolume);
        ((SeekBar) a.findViewById(R.id.sb_volume_disc2)).setProgress(3);
        // A crossfader value of 25 gives deck A a 0.75 share and deck B 0.25; deck A's bar at
        // maxVolume counts as 1.0, so its level is 1.0 × 0.75 = 0.75, and deck B's bar at 3 gives
        // 3 / maxVolume × 0.25 = 0.75 / maxVolume.
        assertEquals(0.75f, shadowOf(MixerActivity.musicPlayers[0]).getLeftVolume(), 0.001f);
        assertEquals(0.75f, shadowOf(MixerActivity.musicPlayers[0]).getRightVolume(), 0.001f);
        assertEquals(0.75f / a.maxVolume, shadowOf(MixerActivity.musicPlayers[1]).getLeftVolume(), 0.001f);
    }

    @Test
    public void eqBandSetsItsLevel() {
        load();
        ((SeekBar) a.findViewById(R.id.sb_left_band2)).setProgress(1200);
        // Equalizer levels are in millibels; a progress of 1200 on the second left band reads back
        // as -300 on band index 1.
        assertEquals(-300, a.equalizer1.getBandLevel((short) 1));
    }

    @Test
    public void backwardDiscDragSeeksBackOnEveryFourthMove() throws Exception {
        MediaPlayer deck = MixerActivity.musicPlayers[0];
        // The deck starts mid-track at 5000, so a backward drag has room to move.
        seek(deck, 5000);
        View disc = a.findViewById(R.id.iv_disc1);
        float x = disc.getWidth() / 2f, y = disc.getHeight() / 2f;
        // The press lands just right of and above the centre; holding the disc sets the speed to
        // 5.75 until release.
        touch(R.id.iv_disc1, MotionEvent.ACTION_DOWN, x + 10, y - 10);
        assertEquals(5.75f, deck.getPlaybackParams().getSpeed(), 0.001f);
        // Each point moves further around the centre from the press: top, top left, left, then
        // bottom left, given as offsets from the centre in screen coordinates.
        float[][] moves = {{0, -10}, {-10, -10}, {-10, 0}, {-10, 10}};
        for (int i = 0; i < 4; i++) {
            // The position reads 5000 before every move, so the first three moves do not seek;
            // after the fourth it is 4200, 800 ms back.
            assertEquals(5000, pos(deck));
            touch(R.id.iv_disc1, MotionEvent.ACTION_MOVE, x + moves[i][0], y + moves[i][1]);
            settle(deck);
        }
        assertEquals(4200, pos(deck));
        touch(R.id.iv_disc1, MotionEvent.ACTION_UP, x - 10, y + 10);
        // Releasing the disc restores normal speed.
        assertEquals(1.0f, deck.getPlaybackParams().getSpeed(), 0.001f);
    }

    @Test
    public void slipPadJumpsBackUntilReleased() throws Exception {
        MediaPlayer deck = MixerActivity.musicPlayers[0];
        seek(deck, 2000);
        play0();
        // The slip pad is pressed at 2000 while the deck plays; the seek to 3000 moves playback
        // past the press point, and the worker jumps back to between 1000 and 1100, since the deck
        // keeps playing while Host.await runs the looper.
        touch(R.id.tv_slipL5, MotionEvent.ACTION_DOWN, 0, 0);
        deck.seekTo(3000);
        assertTrue(Host.await(() -> pos(deck) < 2000));
        assertTrue(pos(deck) >= 1000 && pos(deck) < 1100);
        touch(R.id.tv_slipL5, MotionEvent.ACTION_UP, 0, 0);
        // Release sets disc1SlipPressed, the same flag close sets to end the worker.
        assertTrue(a.disc1SlipPressed);
    }

    @Test
    public void cuePointIsSetJumpedToAndCleared() throws Exception {
        MediaPlayer deck = MixerActivity.musicPlayers[0];
        seek(deck, 2000);
        play0();
        // A click on an empty cue slot stores the current position, 2000, and shows the slot's
        // close button.
        a.findViewById(R.id.rl_breakpoint_L1).performClick();
        assertEquals("2000", text(R.id.tv_breakpoint_timeL1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_closeloop_L1).getVisibility());
        seek(deck, 6000);
        // With a cue stored, a click jumps back to it; the deck keeps playing while settle runs
        // the looper, so the position may be up to 100 ms past 2000.
        a.findViewById(R.id.rl_breakpoint_L1).performClick();
        settle(deck);
        assertTrue(pos(deck) >= 2000 && pos(deck) < 2100);
        // Close clears the label and hides its own button.
        a.findViewById(R.id.iv_closeloop_L1).performClick();
        assertEquals("", text(R.id.tv_breakpoint_timeL1));
        assertEquals(View.GONE, a.findViewById(R.id.iv_closeloop_L1).getVisibility());
    }

    @Test
    public void samplePadStartsAndStopsItsSample() throws Exception {
        MediaPlayer sample = MixerActivity.loopPlayers[0];
        // A press on the pad starts its sample; a second press 300 ms later pauses the sample and
        // rewinds it to 0.
        touch(R.id.iv_loop1, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(State.STARTED, shadowOf(sample).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(R.id.iv_loop1, MotionEvent.ACTION_DOWN, 0, 0);
        settle(sample);
        assertEquals(State.PAUSED, shadowOf(sample).getState());
        assertEquals(0, pos(sample));
    }

    @Test
    public void eachPanelOpensInPlaceOfTheDecksAndCloses() {
        // Each pair is a toggle button and the panel it shows; opening a panel hides the deck A
        // layout, and a second tap brings the layout back.
        int[][] panels = {{R.id.iv_sync, R.id.rl_loop}, {R.id.iv_groove_pad, R.id.rl_extra_sound},
                {R.id.iv_equalizer1, R.id.rl_equalizer}};
        for (int[] p : panels) {
            tap(p[0]);
            assertEquals(View.VISIBLE, a.findViewById(p[1]).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.ly_disc1).getVisibility());
            tap(p[0]);
            assertEquals(View.GONE, a.findViewById(p[1]).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ly_disc1).getVisibility());
        }
    }

    @Test
    public void recordingStartsOnlyWithADeckPlayingAndStops() {
        Host.grant(Manifest.permission.RECORD_AUDIO);
        // The click asks for the microphone with request code 23; the test then delivers the
        // result itself.
        a.findViewById(R.id.iv_recorded_list).performClick();
        assertEquals(23, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(23, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        // Granted while no deck is playing, recording refuses with a toast and the stop bar stays
        // hidden.
        assertEquals("Please Add Music And Start Player For Recording", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ly_stop_recording).getVisibility());
        play0();
        // Once deck A plays, the same grant starts a recorder that writes MPEG-4 with AAC and
        // shows the stop bar.
        a.onRequestPermissionsResult(23, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertEquals("Recording Start..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_stop_recording).getVisibility());
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, shadowOf(a.mediaRecorder).getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AAC, shadowOf(a.mediaRecorder).getAudioEncoder());
        touch(R.id.ly_stop_recording, MotionEvent.ACTION_DOWN, 0, 0);
        // A press on the stop bar plus one second of main-looper time saves the recording and
        // swaps the stop bar back for the record bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Recording Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ly_stop_recording).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_record).getVisibility());
    }

    @Test
    @Config(shadows = SilentMic.class)
    public void aStopThatFailsStillReleasesTheRecorder() {
        Host.grant(Manifest.permission.RECORD_AUDIO);
        play0();
        a.onRequestPermissionsResult(23, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        MediaRecorder recorder = a.mediaRecorder;
        touch(R.id.ly_stop_recording, MotionEvent.ACTION_DOWN, 0, 0);
        // The stop throws inside SilentMic, yet after one second the toast asks the user to wait,
        // the recorder is released, the field is null and the record bar is visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertNull(a.mediaRecorder);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_record).getVisibility());
    }

    @Test
    public void backClosesAnOpenPanelAndTheScreen() {
        // A press on sync opens the loop panel; a single back press both closes the panel and
        // finishes the activity.
        touch(R.id.iv_sync, MotionEvent.ACTION_DOWN, 0, 0);
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.rl_loop).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_disc1).getVisibility());
        assertTrue(a.isFinishing());
    }

    // Rules the mixer's parts rest on.

    @Test
    public void slipLengthStepsStopAtBothEndsOfTheList() {
        // The label starts at "1"; one left click halves it, four more stop at "1/8", and eight
        // right clicks from "1/4" stop at "8", so clicks at either end do not move past it.
        assertEquals("1", text(R.id.tv_static_sliptime1));
        a.findViewById(R.id.iv_sliptime_left1).performClick();
        assertEquals("1/2", text(R.id.tv_static_sliptime1));
        for (int i = 0; i < 4; i++) {
            a.findViewById(R.id.iv_sliptime_left1).performClick();
        }
        assertEquals("1/8", text(R.id.tv_static_sliptime1));
        a.findViewById(R.id.iv_sliptime_right1).performClick();
        assertEquals("1/4", text(R.id.tv_static_sliptime1));
        for (int i = 0; i < 8; i++) {
            a.findViewById(R.id.iv_sliptime_right1).performClick();
        }
        assertEquals("8", text(R.id.tv_static_sliptime1));
    }

    @Test
    public void cueSlotsUseTheirOwnDeckOnlyWhilePlayingAndCloseClearsAlways() throws Exception {
        MediaPlayer deck1 = MixerActivity.musicPlayers[1];
        seek(MixerActivity.musicPlayers[0], 2000);
        seek(deck1, 7000);
        // Deck B starts through its own pending flag; deck A is never started, so its L2 slot
        // stays empty while R1 takes deck B's 7000.
        MixerActivity.pendingDisc2Start = true;
        touch(R.id.iv_play_music2, MotionEvent.ACTION_DOWN, 0, 0);
        a.findViewById(R.id.rl_breakpoint_R1).performClick();
        a.findViewById(R.id.rl_breakpoint_L2).performClick();
        assertEquals("7000", text(R.id.tv_breakpoint_timeR1));
        assertEquals("", text(R.id.tv_breakpoint_timeL2));
        // A second press pauses deck B; while it is paused, a click on the filled R1 slot leaves
        // the position at 9500 instead of jumping to 7000.
        touch(R.id.iv_play_music2, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(State.PAUSED, shadowOf(deck1).getState());
        seek(deck1, 9500);
        a.findViewById(R.id.rl_breakpoint_R1).performClick();
        settle(deck1);
        assertEquals(9500, pos(deck1));
        // Close clears the slot even though its deck is paused.
        a.findViewById(R.id.iv_closeloop_R1).performClick();
        assertEquals("", text(R.id.tv_breakpoint_timeR1));
        assertEquals(View.GONE, a.findViewById(R.id.iv_closeloop_R1).getVisibility());
    }

    @Test
    public void crossfaderAtAQuarterGivesTheCommentExampleLevels() {
        ((SeekBar) a.findViewById(R.id.sb_volume_disc1)).setProgress(12);
        ((SeekBar) a.findViewById(R.id.sb_volume_disc2)).setProgress(12);
        ((SeekBar) a.findViewById(R.id.sb_control_both_music)).setProgress(25);
        float bar = 12f / a.maxVolume; // 0.8 with the usual maximum of 15
        // A crossfader value of 25 scales deck A by 0.75 and deck B by 0.25 of the same bar level,
        // on both channels.
        assertEquals(0.75f * bar, shadowOf(MixerActivity.musicPlayers[0]).getLeftVolume(), 0.001f);
        assertEquals(0.75f * bar, shadowOf(MixerActivity.musicPlayers[0]).getRightVolume(), 0.001f);
        assertEquals(0.25f * bar, shadowOf(MixerActivity.musicPlayers[1]).getLeftVolume(), 0.001f);
        assertEquals(0.25f * bar, shadowOf(MixerActivity.musicPlayers[1]).getRightVolume(), 0.001f);
    }

    @Test
    public void slipLoopOfOneJumpsBackOnlyOnceOneSecondPastTheAnchor() throws Exception {
        MediaPlayer deck = MixerActivity.musicPlayers[0];
        seek(deck, 2000);
        // The click starts the slip loop at 2000; the seek to 3000 makes the worker jump back to
        // exactly 1000.
        a.findViewById(R.id.ly_slip_continue1).performClick();
        deck.seekTo(3000);
        assertTrue(Host.await(() -> pos(deck) < 2000));
        assertEquals(1000, pos(deck));
        seek(deck, 2900);
        // At 2900 the worker gets 300 ms of real time on its own thread and leaves the position
        // alone, unlike at 3000.
        Thread.sleep(300);
        settle(deck);
        assertEquals(2900, pos(deck));
        // A second click turns the loop off.
        a.findViewById(R.id.ly_slip_continue1).performClick();
        assertFalse(a.loop1Active);
    }

    // Walks through deck A's load: the load press asks for storage with code 21, the grant opens
    // SelectMusicActivity with request code 1, and the result carries the path, name and album
    // extras; it returns slot 0 afterwards because loading replaces the player.
    private MediaPlayer load() {
        touch(R.id.iv_load_music1, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(21, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(21, Host.STORAGE, new int[]{0, 0});
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectMusicActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.requestCode);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("music_path", SONG).putExtra("music_name", "Song A")
                .putExtra("music_album", ""));
        return MixerActivity.musicPlayers[0];
    }

    private MediaPlayer play0() {
        // Sets deck A's pending-start flag, which launch clears, before the tap that plays the
        // deck.
        MixerActivity.pendingDisc1Start = true;
        tap(R.id.iv_play_music1);
        return MixerActivity.musicPlayers[0];
    }

    private static void seek(MediaPlayer p, int ms) throws InterruptedException {
        // Starts the seek, then waits for it to complete, so any position read afterwards is
        // final.
        p.seekTo(ms);
        settle(p);
    }

    /** Runs the main looper until the player's pending seek is done. */
    private static void settle(MediaPlayer p) throws InterruptedException {
        // A negative pending seek means none is outstanding; Host.await runs the main looper,
        // which delivers the completion.
        assertTrue(Host.await(() -> shadowOf(p).getPendingSeek() < 0));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void touch(int id, int action, float x, float y) {
        // The event goes straight to the view, so its touch listener sees it without layout or
        // hit-testing; the event times and meta state are 0.
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A tap: its press and its release both reach the view. */
    private void tap(int id) {
        touch(id, MotionEvent.ACTION_DOWN, 0, 0);
        touch(id, MotionEvent.ACTION_UP, 0, 0);
    }

    private static int pos(MediaPlayer p) {
        // The raw position skips HostPlayer's getCurrentPosition, which would report a pending
        // seek's target.
        return shadowOf(p).getCurrentPositionRaw();
    }
}
