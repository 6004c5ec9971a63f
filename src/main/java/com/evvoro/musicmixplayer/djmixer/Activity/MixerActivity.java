/*
 * Runs a two-deck mixing screen. Each deck is a looping MediaPlayer that starts on a bundled beat
 * and can be swapped for a track picked in SelectMusicActivity. Each deck has its own speed,
 * volume, equalizer, position bar, cue slots and slip loops; the screen adds a crossfader, twelve
 * sample pads and microphone recording. Players sit in static arrays with index 0 for the left
 * deck and 1 for the right, and most handlers pick a deck by that index or by a view id. A track
 * load runs through a storage-permission result (codes 21 and 22), which may show an interstitial
 * first, and then onActivityResult, which rebuilds the player and its equalizer and starts a
 * thread that moves the position bar. Background threads poll and seek the same players the UI
 * thread drives.
 */
package com.evvoro.musicmixplayer.djmixer.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.media.audiofx.Equalizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.evvoro.musicmixplayer.djmixer.Model.MixerVerticalSeekBar;
import com.evvoro.musicmixplayer.djmixer.R;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import listeners.PlayDeckBTouchListener;
import listeners.ToggleExtraPanelTouchListener;
import listeners.SeekLoopAltTask;
import listeners.StopRecordingTouchListener;
import listeners.TogglePanelTouchListener;
import listeners.ToggleEqualizerATouchListener;
import listeners.ToggleEqualizerBTouchListener;
import listeners.RequestStoragePermissionTouchListener;
import listeners.LoadDeckBTouchListener;
import listeners.PlayDeckATouchListener;
import listeners.SeekLoopTask;

import adcore.AdError;
import adcore.FullScreenContentCallback;
import app.ads.AppConfig;

/**
 * Of the four listener interfaces, only the touch, click and seek-bar ones do any work;
 * onLoadComplete is empty, so the three sound pools load their clips with no follow-up.
 */
public class MixerActivity extends AppCompatActivity implements SoundPool.OnLoadCompleteListener, View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The deck's slip flag is false while a slip pad is held and true after release; volatile so
     * any thread reading it sees the latest write.
     */
    public volatile Boolean disc1SlipPressed = Boolean.FALSE;
    public volatile Boolean disc2SlipPressed = Boolean.FALSE;
    /**
     * Deck (0 or 1) that the next picker result is applied to; set in onRequestPermissionsResult
     * and read throughout onActivityResult.
     */
    public static int currentDisc;
    public static boolean pendingDisc1Start = false;
    public static boolean pendingDisc2Start = false;
    /**
     * Static, so the players outlive one activity instance; index 0 is the left deck and 1 the
     * right, matching beatRawIds, cutSeekBar1/2 and equalizer1/2.
     */
    public static MediaPlayer[] musicPlayers = new MediaPlayer[2];
    /**
     * One player per sample pad, index-aligned with loopIds and sampleRawIds, so pad i plays
     * sample i.
     */
    public static MediaPlayer[] loopPlayers = new MediaPlayer[12];
    /**
     * When a flag is true, onResume starts the matching player and clears the flag.
     */
    public static boolean[] playerPaused = new boolean[2];
    public static boolean[] loopPaused = new boolean[12];
    public final int[] loopIds = {
            R.id.iv_loop1, R.id.iv_loop2, R.id.iv_loop3, R.id.iv_loop4, R.id.iv_loop5, R.id.iv_loop6,
            R.id.iv_loop7, R.id.iv_loop8, R.id.iv_loop9, R.id.iv_loop10, R.id.iv_loop11, R.id.iv_loop12
    };
    /**
     * Sixteen cue slots: indexes 0–7 belong to deck 0 and 8–15 to deck 1, and each index lines up
     * with breakpointTimeViews, breakpointLayouts, closeLoopIds and closeLoopViews.
     */
    public int[] breakpointLayoutIds = {
            R.id.rl_breakpoint_L1, R.id.rl_breakpoint_L2, R.id.rl_breakpoint_L3, R.id.rl_breakpoint_L4,
            R.id.rl_breakpoint_L5, R.id.rl_breakpoint_L6, R.id.rl_breakpoint_L7, R.id.rl_breakpoint_L8,
            R.id.rl_breakpoint_R1, R.id.rl_breakpoint_R2, R.id.rl_breakpoint_R3, R.id.rl_breakpoint_R4,
            R.id.rl_breakpoint_R5, R.id.rl_breakpoint_R6, R.id.rl_breakpoint_R7, R.id.rl_breakpoint_R8
    };
    public final int[] sampleRawIds = {
            R.raw.bust_dat_groove, R.raw.let_go, R.raw.oh_yeah, R.raw.wassup_all,
            R.raw.crowd, R.raw.ah_yeah, R.raw.vocal_wub, R.raw.dirty_wub,
            R.raw.drop, R.raw.dub_siren, R.raw.filth_wobble, R.raw.wobble
    };
    /**
     * Indexes 0–5 are the left deck's slip pads and 6–11 the right deck's; onTouch uses the index
     * both to pick the deck and to look up slipDurations.
     */
    public int[] slipTextIds = {
            R.id.tv_slipL1, R.id.tv_slipL2, R.id.tv_slipL3, R.id.tv_slipL4, R.id.tv_slipL5,
            R.id.tv_slipL6,
            R.id.tv_slipR1, R.id.tv_slipR2, R.id.tv_slipR3, R.id.tv_slipR4, R.id.tv_slipR5,
            R.id.tv_slipR6
    };
    public final int[] discViewIds = {R.id.iv_disc1, R.id.iv_disc2};
    public int[] closeLoopIds = {
            R.id.iv_closeloop_L1, R.id.iv_closeloop_L2, R.id.iv_closeloop_L3, R.id.iv_closeloop_L4,
            R.id.iv_closeloop_L5, R.id.iv_closeloop_L6, R.id.iv_closeloop_L7, R.id.iv_closeloop_L8,
            R.id.iv_closeloop_R1, R.id.iv_closeloop_R2, R.id.iv_closeloop_R3, R.id.iv_closeloop_R4,
            R.id.iv_closeloop_R5, R.id.iv_closeloop_R6, R.id.iv_closeloop_R7, R.id.iv_closeloop_R8
    };
    public ImageView[] closeLoopViews = new ImageView[]{
            null, null, null, null,
            null, null, null, null,
            null, null, null, null,
            null, null, null, null
    };
    public ImageView[] loopViews = new ImageView[12];
    /**
     * Volatile because the continuous-loop tasks started in onClick spin on these flags in another
     * thread and stop once onClick clears them.
     */
    public volatile boolean loop1Active = false;
    public volatile boolean loop2Active = false;
    /**
     * Anchor position in ms, captured when a continuous loop is switched on; the loop thread seeks
     * around it.
     */
    public int loop1Position = 0;
    public int loop2Position = 0;
    /**
     * Runs on its own thread and moves deck 0's position bar once a second. It ends when the
     * player is replaced or released, the position reaches the duration, or any call throws.
     */
    public Runnable disc1ProgressTask = new Runnable() {
        @Override
        public void run() {
            // The player is captured once. Loading a new track stores a new object in
            // musicPlayers[0], which makes the identity test fail and ends this thread, so two
            // threads never drive the bar.
            MediaPlayer player = musicPlayers[0];
            int sec = player.getCurrentPosition();
            int totalDuration = player.getDuration();
            while (musicPlayers[0] == player && sec < totalDuration) {
                try {
                    // Sleeping first means the bar moves about once a second, in ms of track time,
                    // the same unit that cutSeekBar1's max is set in.
                    Thread.sleep(1000);
                    sec = musicPlayers[0].getCurrentPosition();
                    cutSeekBar1.setProgress(sec);

                } catch (Exception e) {
                    // Any exception, including an interrupted sleep, ends the thread without a
                    // message.
                    return;
                }
            }
        }
    };

    /**
     * Same polling loop as disc1ProgressTask, bound to deck 1 and cutSeekBar2, and it ends on the
     * same conditions.
     */
    public Runnable disc2ProgressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = musicPlayers[1];
            int sec = player.getCurrentPosition();
            int totalDuration = player.getDuration();
            while (musicPlayers[1] == player && sec < totalDuration) {
                try {
                    Thread.sleep(1000);
                    sec = musicPlayers[1].getCurrentPosition();
                    cutSeekBar2.setProgress(sec);

                } catch (Exception e) {
                    return;
                }
            }
        }
    };


    /**
     * Five band sliders per deck. Equalizer setup binds slider i to band i, and onProgressChanged
     * maps a slider back to its band by searching these arrays.
     */
    public final int[] bandLeftIds = {
            R.id.sb_left_band1, R.id.sb_left_band2, R.id.sb_left_band3, R.id.sb_left_band4, R.id.sb_left_band5
    };
    public final int[] bandRightIds = {
            R.id.sb_right_band1, R.id.sb_right_band2, R.id.sb_right_band3, R.id.sb_right_band4, R.id.sb_right_band5
    };
    /**
     * Default track for each deck, used at start and again when a picked track can't be prepared.
     */
    public int[] beatRawIds = {R.raw.record1_beat, R.raw.record2_beat};
    /**
     * fractionNames and slipMillis are parallel arrays. The label shown in sliptimeText1/2 is
     * looked up in fractionList, and its index gives the loop length, so "1/4" means 250 ms and
     * "2" means 2000 ms.
     */
    public String[] fractionNames = {"1/16", "1/8", "1/4", "1/2", "1", "2", "4", "8", "16"};
    public ArrayList<String> fractionList = new ArrayList<>();
    public int[] slipMillis = {60, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    public ImageView[] discViews = new ImageView[2];
    /**
     * Speed chosen on each deck's speed bar, kept so that a scratch, which sets 5.75, can put it
     * back on release.
     */
    public float speed1 = 1.0f;
    public float speed2 = 1.0f;
    public SoundPool soundPool1;
    public SoundPool soundPool2;
    public Equalizer equalizer1;
    public Equalizer equalizer2;
    public SeekBar[] bandSeekBars1;
    public SeekBar[] bandSeekBars2;
    public RotateAnimation handleAnimation;
    public VuMeterView vuMeter1;
    public VuMeterView vuMeter2;
    public Animation rotateAnimation1;
    public Animation rotateAnimation2;
    public LinearLayout disc1Layout, disc2Layout;
    public RelativeLayout equalizerLayout, extraSoundLayout, loopLayout;
    public LinearLayout recordLayout, stopRecordLayout;
    public ImageView backButton, recordedListButton, discImage1, discImage2, closeSlipButton1, closeSlipButton2;
    public SeekBar cutSeekBar1, cutSeekBar2, controlBothSeekBar;
    public MixerVerticalSeekBar speedSeekBar1, speedSeekBar2;
    public SoundPool soundPool3;
    public MixerVerticalSeekBar volumeSeekBar1, volumeSeekBar2;
    public MediaRecorder mediaRecorder;
    public String musicPath;
    public ImageView equalizerButton1, equalizerButton2, stopMusicButton1, stopMusicButton2,
            playButton1, playButton2, loadMusicButton1, loadMusicButton2,
            syncButton, groovePad, albumArt1, albumArt2, handle1, handle2, slipButton1, slipButton2,
            sliptimeLeftButton1, sliptimeLeftButton2, sliptimeRightButton1, sliptimeRightButton2;
    public LinearLayout slipDialogLayout1, slipDialogLayout2, slipContinueLayout1, slipContinueLayout2;
    public LinearLayout speedLayout1, speedLayout2;
    public TextView musicNameText1, musicNameText2, sliptimeText1, sliptimeText2;
    public AudioManager audioManager;
    /**
     * Counts disc move events so that animateDisc seeks only on every fourth one; shared by both
     * discs and both directions.
     */
    public int switchCounter = 0;
    /**
     * Angles in degrees around the disc centre, shared by both discs and reset to 0 when a drag
     * ends.
     */
    public double currAngle = 0, prevAngle = 0;
    public TextView[] slipTextViews = new TextView[]{
            null, null, null, null, null, null,
            null, null, null, null, null, null
    };
    /**
     * Slip length in ms for each slip pad, by index into slipTextIds.
     */
    public int[] slipDurations = new int[]{60, 125, 250, 2000, 1000, 500, 60, 125, 250, 2000, 1000, 500};
    public TextView[] breakpointTimeViews = new TextView[]{
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null
    };
    /**
     * Top index of the music stream. It is the range of both volume bars, so progress / maxVolume
     * is a gain from 0 to 1.
     */
    public int maxVolume;
    public RelativeLayout[] breakpointLayouts = new RelativeLayout[]{
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null
    };
    /**
     * Deck that animateDisc seeks on; it stays -1 until a disc has had a move event.
     */
    public int activeDisc = -1;
    /**
     * Band counts reported by each equalizer. They stay 0 until a track is loaded, so until then
     * the band loops in onProgressChanged match nothing.
     */
    public int bandCount1;
    public int bandCount2;

    public MixerActivity() {
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("finish_activity")) {
                    finish();
                }
            }
        };
    }

    /**
     * Flips a deck between playing and paused and keeps its meter, tone-arm handle, disc spin and
     * play icon in step. The icon changes on the view found by playButtonId, so callers pass the
     * button that belongs to playerIndex; for any index other than 0 or 1, only the player
     * changes.
     */
    public final void togglePlayback(int playButtonId, int playerIndex) {
        ImageView button = findViewById(playButtonId);

        if (musicPlayers[playerIndex].isPlaying()) {
            musicPlayers[playerIndex].pause();

            if (playerIndex == 0) {
                vuMeter1.state = 0;
                handle1.setAnimation(null);
                button.setImageResource(R.drawable.ic_play_music1);
                rotateAnimation1.cancel();
            } else if (playerIndex == 1) {
                vuMeter2.state = 0;
                handle2.setAnimation(null);
                button.setImageResource(R.drawable.ic_play_music2);
                rotateAnimation2.cancel();
            }

        } else {
            musicPlayers[playerIndex].start();

            if (playerIndex == 0) {
                vuMeter1.resume(true);
                startHandleSpin(handle1);
                button.setImageResource(R.drawable.ic_pause_music1);
                discImage1.startAnimation(rotateAnimation1);
            } else if (playerIndex == 1) {
                vuMeter2.resume(true);
                // Deck 1's handle swings +10 degrees where deck 0's swings -10.
                startHandleSpinReverse(handle2);
                button.setImageResource(R.drawable.ic_pause_music2);
                discImage2.startAnimation(rotateAnimation2);
            }
        }
    }

    /**
     * Pauses and rewinds to 0 only when the deck is playing; a deck that is already paused keeps
     * its position. The stop buttons use it, and so does the picker flow, which rests both decks
     * before the picker opens.
     */
    public final void stopPlayback(int playButtonId, int playerIndex) {
        ImageView button = findViewById(playButtonId);

        if (musicPlayers[playerIndex].isPlaying()) {
            musicPlayers[playerIndex].pause();
            musicPlayers[playerIndex].seekTo(0);

            if (playerIndex == 0) {
                vuMeter1.stop(false);
                handle1.setAnimation(null);
                button.setImageResource(R.drawable.ic_play_music1);
                rotateAnimation1.cancel();
            } else if (playerIndex == 1) {
                vuMeter2.stop(false);
                handle2.setAnimation(null);
                button.setImageResource(R.drawable.ic_play_music2);
                rotateAnimation2.cancel();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without result data, nothing is loaded and both decks stay as they were.
        if (data == null) {
            Toast.makeText(this, "Please Start player for recording", Toast.LENGTH_SHORT).show();
            return;
        }

        // The path, name and album extras come from the picker; the name and art go to the deck
        // chosen by currentDisc.
        musicPath = data.getStringExtra("music_path");


        if (currentDisc == 0) {
            musicNameText1.setText(data.getStringExtra("music_name"));

            // The same album source is loaded twice, once into the small art view and once onto
            // the disc image, each with its own placeholder shown while it loads.
            Glide.with(MixerActivity.this).load(data.getStringExtra("music_album"))
                    .placeholder(R.drawable.nic_thumb).into(albumArt1);

            Glide.with(MixerActivity.this).load(data.getStringExtra("music_album"))
                    .placeholder(R.drawable.ic_disc1).into(discImage1);
        } else {
            musicNameText2.setText(data.getStringExtra("music_name"));

            Glide.with(MixerActivity.this).load(data.getStringExtra("music_album"))
                    .placeholder(R.drawable.nic_thumb).into(albumArt2);
            Glide.with(MixerActivity.this).load(data.getStringExtra("music_album"))
                    .placeholder(R.drawable.ic_disc2).into(discImage2);
        }


        // Read before the old player is released, because the replacement starts stopped and is
        // started below only if the deck had been playing.
        boolean wasPlaying = musicPlayers[currentDisc].isPlaying();

        if (musicPlayers[currentDisc] != null) {
            try {
                if (musicPlayers[currentDisc].isPlaying()) {
                    musicPlayers[currentDisc].setLooping(false);
                }

                // The old player is stopped and released before a new one is made; failures here
                // are only logged, and the replacement is built anyway.
                musicPlayers[currentDisc].stop();
                musicPlayers[currentDisc].release();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Recreate MediaPlayer
        musicPlayers[currentDisc] = new MediaPlayer();
        try {
            // If the path is rejected, the player is left without a source, prepare() then throws
            // IllegalStateException, and the fallback below takes over.
            musicPlayers[currentDisc].setDataSource(musicPath);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set before prepare(), the point after which MediaPlayer no longer accepts a stream type.
        musicPlayers[currentDisc].setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            musicPlayers[currentDisc].prepare();
        } catch (IllegalStateException | IOException e) {
            // A track that can't be read or prepared leaves the player unusable, so the deck goes
            // back to its built-in beat.
            e.printStackTrace();
            Toast.makeText(this, "Can't play this track", Toast.LENGTH_SHORT).show();
            musicPlayers[currentDisc].release();
            // MediaPlayer.create returns an already prepared player, so the code below can treat
            // the fallback like a freshly prepared track.
            musicPlayers[currentDisc] = MediaPlayer.create(this, beatRawIds[currentDisc]);
        }

        // A loaded track and the fallback beat both repeat from end to start.
        musicPlayers[currentDisc].setLooping(true);


        if (wasPlaying) {
            musicPlayers[currentDisc].start();

            if (currentDisc == 0) {
                vuMeter1.resume(true);
                startHandleSpin(handle1);
            } else {
                vuMeter2.resume(true);
                startHandleSpinReverse(handle2);
            }
        }

        if (currentDisc == 0) {
            // The bar's max is the duration in ms, so its progress is a track position that
            // onProgressChanged passes straight to seekTo. A new progress thread follows; the
            // previous thread for this deck exits on its next pass because musicPlayers[0] no
            // longer holds its player.
            cutSeekBar1.setMax(musicPlayers[currentDisc].getDuration());

            //SET PROGRESS IN DISC1
            new Thread(disc1ProgressTask).start();

            // The new player has a new audio session, so a fresh Equalizer (priority 0) is
            // attached on every load, in place of the previous one.
            int audioSessionId = musicPlayers[0].getAudioSessionId();

            // The old equalizer is released before the new one is built, so the deck never holds
            // two at once.
            if (audioSessionId != -1) {
                if (equalizer1 != null) {
                    equalizer1.release();
                }
                equalizer1 = new Equalizer(0, audioSessionId);
                bandCount1 = equalizer1.getNumberOfBands();

                bandSeekBars1 = new SeekBar[bandCount1];

                // Each slider shows its band level offset by 1500, so a band at 0 mB sits at 1500
                // and one at -300 mB sits at 1200; onProgressChanged subtracts 1500 on the way
                // back.
                for (int i = 0; i < bandCount1; i++) {
                    bandSeekBars1[i] = findViewById(bandLeftIds[i]);
                    bandSeekBars1[i].setProgress(equalizer1.getBandLevel((short) i) + 1500);
                    bandSeekBars1[i].setOnSeekBarChangeListener(this);
                }

                equalizer1.getBandLevelRange();
                // Enabled last, once every slider reflects its band level.
                equalizer1.setEnabled(true);

            }


        } else {
            // Deck 1 gets the same sequence with cutSeekBar2, disc2ProgressTask, the right-hand
            // band sliders and equalizer2.
            cutSeekBar2.setMax(musicPlayers[currentDisc].getDuration());

            new Thread(disc2ProgressTask).start();

            int audioSessionId = musicPlayers[1].getAudioSessionId();

            if (audioSessionId != -1) {
                if (equalizer2 != null) {
                    equalizer2.release();
                }
                equalizer2 = new Equalizer(0, audioSessionId);
                bandCount2 = equalizer2.getNumberOfBands();

                bandSeekBars2 = new SeekBar[bandCount2];

                for (int i = 0; i < bandCount2; i++) {
                    bandSeekBars2[i] = findViewById(bandRightIds[i]);
                    bandSeekBars2[i].setProgress(equalizer2.getBandLevel((short) i) + 1500);
                    bandSeekBars2[i].setOnSeekBarChangeListener(this);

                }

                equalizer2.getBandLevelRange();
                equalizer2.setEnabled(true);

            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_mixer);
        // fractionList provides indexOf() over the slip-time labels, which the slip-time arrows
        // and the loop threads rely on.
        fractionList.addAll(Arrays.asList(fractionNames));

        vuMeter1 = findViewById(R.id.vumeter1);
        vuMeter2 = findViewById(R.id.vumeter2);
        vuMeter1.state = 0;
        vuMeter2.state = 0;

        backButton = findViewById(R.id.iv_back);
        albumArt1 = findViewById(R.id.iv_music_album1);
        musicNameText1 = findViewById(R.id.tv_music_name1);
        cutSeekBar1 = findViewById(R.id.sb_cut_disc1);
        recordLayout = findViewById(R.id.ly_record);
        recordedListButton = findViewById(R.id.iv_recorded_list);
        findViewById(R.id.ly_start_recording);
        stopRecordLayout = findViewById(R.id.ly_stop_recording);
        albumArt2 = findViewById(R.id.iv_music_album2);
        musicNameText2 = findViewById(R.id.tv_music_name2);
        cutSeekBar2 = findViewById(R.id.sb_cut_disc2);
        syncButton = findViewById(R.id.iv_sync);

        speedLayout1 = findViewById(R.id.ly_speed_disc1);
        speedSeekBar1 = findViewById(R.id.sb_speed_disc1);

        disc1Layout = findViewById(R.id.ly_disc1);
        discImage1 = findViewById(R.id.iv_disc1);
        handle1 = findViewById(R.id.iv_handle1);
        groovePad = findViewById(R.id.iv_groove_pad);

        disc2Layout = findViewById(R.id.ly_disc2);
        discImage2 = findViewById(R.id.iv_disc2);
        handle2 = findViewById(R.id.iv_handle2);

        speedLayout2 = findViewById(R.id.ly_speed_disc2);
        speedSeekBar2 = findViewById(R.id.sb_speed_disc2);

        equalizerLayout = findViewById(R.id.rl_equalizer);

        volumeSeekBar1 = findViewById(R.id.sb_volume_disc1);
        volumeSeekBar2 = findViewById(R.id.sb_volume_disc2);

        extraSoundLayout = findViewById(R.id.rl_extra_sound);
        loopLayout = findViewById(R.id.rl_loop);

        slipDialogLayout1 = findViewById(R.id.ly_slip_dialog1);
        slipDialogLayout2 = findViewById(R.id.ly_slip_dialog2);

        breakpointTimeViews[0] = findViewById(R.id.tv_breakpoint_timeL1);
        breakpointTimeViews[1] = findViewById(R.id.tv_breakpoint_timeL2);
        breakpointTimeViews[2] = findViewById(R.id.tv_breakpoint_timeL3);
        breakpointTimeViews[3] = findViewById(R.id.tv_breakpoint_timeL4);
        breakpointTimeViews[4] = findViewById(R.id.tv_breakpoint_timeL5);
        breakpointTimeViews[5] = findViewById(R.id.tv_breakpoint_timeL6);
        breakpointTimeViews[6] = findViewById(R.id.tv_breakpoint_timeL7);
        breakpointTimeViews[7] = findViewById(R.id.tv_breakpoint_timeL8);
        breakpointTimeViews[8] = findViewById(R.id.tv_breakpoint_timeR1);
        breakpointTimeViews[9] = findViewById(R.id.tv_breakpoint_timeR2);
        breakpointTimeViews[10] = findViewById(R.id.tv_breakpoint_timeR3);
        breakpointTimeViews[11] = findViewById(R.id.tv_breakpoint_timeR4);
        breakpointTimeViews[12] = findViewById(R.id.tv_breakpoint_timeR5);
        breakpointTimeViews[13] = findViewById(R.id.tv_breakpoint_timeR6);
        breakpointTimeViews[14] = findViewById(R.id.tv_breakpoint_timeR7);
        breakpointTimeViews[15] = findViewById(R.id.tv_breakpoint_timeR8);

        // Slip pads route to onTouch, and cue slots and their clear icons route to onClick, all in
        // this activity.
        for (int i = 0; i < slipTextIds.length; i++) {
            slipTextViews[i] = findViewById(slipTextIds[i]);
            slipTextViews[i].setOnTouchListener(this);
        }

        for (int i = 0; i < breakpointLayouts.length; i++) {
            breakpointLayouts[i] = findViewById(breakpointLayoutIds[i]);
            breakpointLayouts[i].setOnClickListener(this);
        }

        for (int i = 0; i < closeLoopViews.length; i++) {
            closeLoopViews[i] = findViewById(closeLoopIds[i]);
            closeLoopViews[i].setOnClickListener(this);
        }


        slipButton1 = findViewById(R.id.iv_slip1);
        closeSlipButton1 = findViewById(R.id.iv_close_slip1);
        slipButton2 = findViewById(R.id.iv_slip2);
        closeSlipButton2 = findViewById(R.id.iv_close_slip2);
        sliptimeLeftButton1 = findViewById(R.id.iv_sliptime_left1);
        slipContinueLayout1 = findViewById(R.id.ly_slip_continue1);
        sliptimeText1 = findViewById(R.id.tv_static_sliptime1);
        sliptimeRightButton1 = findViewById(R.id.iv_sliptime_right1);
        sliptimeLeftButton2 = findViewById(R.id.iv_sliptime_left2);
        slipContinueLayout2 = findViewById(R.id.ly_slip_continue2);
        sliptimeText2 = findViewById(R.id.tv_static_sliptime2);
        sliptimeRightButton2 = findViewById(R.id.iv_sliptime_right2);


        equalizerButton1 = findViewById(R.id.iv_equalizer1);
        equalizerButton2 = findViewById(R.id.iv_equalizer2);
        stopMusicButton1 = findViewById(R.id.iv_stop_music1);
        playButton1 = findViewById(R.id.iv_play_music1);
        loadMusicButton1 = findViewById(R.id.iv_load_music1);
        stopMusicButton2 = findViewById(R.id.iv_stop_music2);
        playButton2 = findViewById(R.id.iv_play_music2);
        loadMusicButton2 = findViewById(R.id.iv_load_music2);

        controlBothSeekBar = findViewById(R.id.sb_control_both_music);


        // The hardware volume keys then change the music stream, which every player and pool here
        // plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The player arrays are static, so an earlier instance of this activity may have left
        // players in them; those are released before this instance fills the arrays again.
        releasePlayers();

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Each pool plays at most one stream at a time; the three clips below load asynchronously,
        // and onLoadComplete ignores the result.
        soundPool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool1.setOnLoadCompleteListener(this);

        soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool2.setOnLoadCompleteListener(this);

        soundPool3 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool3.setOnLoadCompleteListener(this);

        soundPool3.load(this, R.raw.fx1, 1);
        soundPool1.load(this, R.raw.scratch3, 1);
        soundPool2.load(this, R.raw.scratch4, 1);

        // Each disc gets its own animation object, so cancelling one deck's spin leaves the other
        // running.
        rotateAnimation1 = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        rotateAnimation2 = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);

        getResources().getStringArray(R.array.fx_array);
        getResources().getStringArray(R.array.music_array);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        Arrays.fill(loopPaused, false);

        for (int i = 0; i < musicPlayers.length; i++) {

            // Each deck starts on its bundled beat, looping, with its position bar sized to the
            // beat's length in ms.
            musicPlayers[i] = MediaPlayer.create(this, beatRawIds[i]);

            musicPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
            musicPlayers[i].setLooping(true);

            if (i == 0) {
                cutSeekBar1.setMax(musicPlayers[0].getDuration());
            } else {
                cutSeekBar2.setMax(musicPlayers[1].getDuration());

            }

        }

        for (int i = 0; i < loopPlayers.length; i++) {

            // Sample players are left non-looping, so each start plays the clip once.
            loopPlayers[i] = MediaPlayer.create(this, sampleRawIds[i]);
            loopPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);

        }


        musicNameText1.setSelected(true);
        musicNameText2.setSelected(true);

        // These controls get listener classes that receive this activity; the discs and stop
        // buttons use this activity's own onTouch.
        stopRecordLayout.setOnTouchListener(new StopRecordingTouchListener(this));
        syncButton.setOnTouchListener(new TogglePanelTouchListener(this));

        discImage1.setOnTouchListener(this);
        discImage2.setOnTouchListener(this);

        equalizerButton1.setOnTouchListener(new ToggleEqualizerATouchListener(this));
        equalizerButton2.setOnTouchListener(new ToggleEqualizerBTouchListener(this));
        loadMusicButton1.setOnTouchListener(new RequestStoragePermissionTouchListener(this));
        loadMusicButton2.setOnTouchListener(new LoadDeckBTouchListener(this));
        playButton1.setOnTouchListener(new PlayDeckATouchListener(this));
        playButton2.setOnTouchListener(new PlayDeckBTouchListener(this));

        stopMusicButton1.setOnTouchListener(this);
        stopMusicButton2.setOnTouchListener(this);

        groovePad.setOnTouchListener(new ToggleExtraPanelTouchListener(this));


        backButton.setOnClickListener(this);
        recordedListButton.setOnClickListener(this);

        slipContinueLayout1.setOnClickListener(this);
        sliptimeLeftButton1.setOnClickListener(this);
        sliptimeRightButton1.setOnClickListener(this);
        slipContinueLayout2.setOnClickListener(this);
        sliptimeLeftButton2.setOnClickListener(this);
        sliptimeRightButton2.setOnClickListener(this);
        slipButton1.setOnClickListener(this);
        closeSlipButton1.setOnClickListener(this);
        slipButton2.setOnClickListener(this);
        closeSlipButton2.setOnClickListener(this);

        for (int i = 0; i < loopViews.length; i++) {
            loopViews[i] = findViewById(loopIds[i]);
            loopViews[i].setOnTouchListener(this);
        }

        // Both volume bars span the stream's index range and start at 85 percent rounded down:
        // with a max of 15, that is 12.
        volumeSeekBar1.setMax(maxVolume);
        volumeSeekBar2.setMax(maxVolume);

        // Crossfader range is 0–100, starting centred at 50.
        controlBothSeekBar.setMax(100);
        controlBothSeekBar.setProgress(50);

        volumeSeekBar1.setProgress((int) (maxVolume * 0.85f));
        volumeSeekBar2.setProgress((int) (maxVolume * 0.85f));

        // Listeners are attached after the starting values above, so those values don't pass
        // through onProgressChanged, and the players keep their initial volume until a bar is
        // moved.
        cutSeekBar1.setOnSeekBarChangeListener(this);
        cutSeekBar2.setOnSeekBarChangeListener(this);

        speedSeekBar1.setOnSeekBarChangeListener(this);
        speedSeekBar2.setOnSeekBarChangeListener(this);

        controlBothSeekBar.setOnSeekBarChangeListener(this);

        volumeSeekBar1.setOnSeekBarChangeListener(this);
        volumeSeekBar2.setOnSeekBarChangeListener(this);
        Arrays.fill(playerPaused, false);

        for (int i = 0; i < discViews.length; i++) {
            discViews[i] = findViewById(discViewIds[i]);
        }
    }

    /**
     * Routes every seek-bar change by view id. The switch handles the position, speed, volume and
     * crossfader bars, and the two loops after it match equalizer band sliders.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {

            case R.id.sb_cut_disc1:
                // Only user drags seek. The progress threads also call setProgress, and without
                // this check each tick would seek the player to where it already is.
                if (fromUser) {
                    musicPlayers[0].seekTo(progress);
                }
                break;

            case R.id.sb_cut_disc2:
                if (fromUser) {
                    musicPlayers[1].seekTo(progress);
                }
                break;

            case R.id.sb_speed_disc1:
                // Moving a speed bar first starts a paused deck, then applies the new speed.
                if (!musicPlayers[0].isPlaying()) {
                    togglePlayback(R.id.iv_play_music1, 0);
                }
                // Progress maps to speed as (progress + 50) / 100: 0 gives 0.5x, 50 gives 1.0x and
                // 100 gives 1.5x.
                speed1 = (progress + 50) * 0.01f;
                setSpeed1(speed1);
                break;
            case R.id.sb_speed_disc2:
                if (!musicPlayers[1].isPlaying()) {
                    togglePlayback(R.id.iv_play_music2, 1);
                }
                speed2 = (progress + 50) * 0.01f;
                setSpeed2(speed2);
                break;
            case R.id.sb_volume_disc1:
                setTrackVolume(progress, 0);
                break;

            case R.id.sb_volume_disc2:
                setTrackVolume(progress, 1);
                break;

            case R.id.sb_control_both_music:
                // Each deck's gain is its volume bar as a fraction of maxVolume times its side of
                // the crossfader, 1 - x for deck 0 and x for deck 1. With the fader at 50 and both
                // volume bars at 12 of 15, each deck plays at 0.5 × 0.8 = 0.4.
                float volume1 = (float) volumeSeekBar1.getProgress() / maxVolume;
                float volume2 = (float) volumeSeekBar2.getProgress() / maxVolume;
                float crossfade = progress / 100.0f;

                // Both branches set the same volumes; a playing deck is also given start(), which
                // keeps it playing.
                for (int i = 0; i < musicPlayers.length; i++) {
                    if (musicPlayers[i].isPlaying()) {
                        if (i == 0) {
                            musicPlayers[i].setVolume((1 - crossfade) * volume1, (1 - crossfade) * volume1);
                        } else if (i == 1) {
                            musicPlayers[i].setVolume(crossfade * volume2, crossfade * volume2);
                        }
                        musicPlayers[i].start();
                    } else {
                        if (i == 0) {
                            musicPlayers[i].setVolume((1 - crossfade) * volume1, (1 - crossfade) * volume1);
                        } else if (i == 1) {
                            musicPlayers[i].setVolume(crossfade * volume2, crossfade * volume2);
                        }
                    }
                }
                break;
        }

        // Band sliders have no case in the switch, so every change also runs these searches. A
        // match writes progress - 1500 mB to that band and returns.
        for (int i = 0; i < bandCount1; i++) {
            if (seekBar.getId() == bandLeftIds[i]) {
                Log.d("myLogs", "i=" + i);
                equalizer1.setBandLevel((short) i, (short) (progress - 1500));
                return;
            }
        }

        for (int i = 0; i < bandCount2; i++) {
            if (seekBar.getId() == bandRightIds[i]) {
                Log.d("myLogs", "i=" + i);
                equalizer2.setBandLevel((short) i, (short) (progress - 1500));
                return;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Handles slip pads, sample pads, both discs and both stop buttons in separate blocks that
     * each test the view id, then returns true for every view so that every event is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Pressing a slip pad starts a slip from the current position with that pad's length, but
        // only while its deck is playing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            for (int i = 0; i < slipTextViews.length; i++) {
                if (view.getId() == slipTextIds[i]) {

                    // LEFT DECK (1–6)
                    if (i <= 5) {
                        if (musicPlayers[0] != null && musicPlayers[0].isPlaying()) {

                            int position = musicPlayers[0].getCurrentPosition();
                            // Pad i's length comes from slipDurations: pad 0 gives 60 ms, pad 3
                            // gives 2000 ms.
                            int duration = slipDurations[i];

                            // The flag is cleared on press and set on release, and each of those
                            // moments queues a task with the position read right then.
                            disc1SlipPressed = false;

                            AsyncTask.execute(
                                    new SeekLoopTask(MixerActivity.this,
                                            position,
                                            duration,
                                            0)
                            );

                            // The pad is tinted in the deck's colour while held, and the tint is
                            // removed on release.
                            slipTextViews[i].setBackgroundColor(
                                    getResources().getColor(R.color.disc1_color)
                            );
                        }
                    }

                    // RIGHT DECK (7–12)
                    else {
                        if (musicPlayers[1] != null && musicPlayers[1].isPlaying()) {

                            int position = musicPlayers[1].getCurrentPosition();
                            int duration = slipDurations[i];

                            disc2SlipPressed = false;

                            AsyncTask.execute(
                                    new SeekLoopAltTask(MixerActivity.this,
                                            position,
                                            duration,
                                            1)
                            );

                            slipTextViews[i].setBackgroundColor(
                                    getResources().getColor(R.color.disc2_color)
                            );
                        }
                    }
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            for (int i = 0; i < slipTextViews.length; i++) {
                if (view.getId() == slipTextIds[i]) {

                    // LEFT DECK (1–6)
                    if (i <= 5) {
                        if (musicPlayers[0] != null && musicPlayers[0].isPlaying()) {

                            int position = musicPlayers[0].getCurrentPosition();
                            int duration = slipDurations[i];

                            disc1SlipPressed = true;

                            AsyncTask.execute(
                                    new SeekLoopTask(MixerActivity.this,
                                            position,
                                            duration,
                                            0)
                            );

                            slipTextViews[i].setBackground(null);
                        }
                    }

                    // RIGHT DECK (7–12)
                    else {
                        if (musicPlayers[1] != null && musicPlayers[1].isPlaying()) {

                            int position = musicPlayers[1].getCurrentPosition();
                            int duration = slipDurations[i];

                            disc2SlipPressed = true;

                            AsyncTask.execute(
                                    new SeekLoopAltTask(MixerActivity.this,
                                            position,
                                            duration,
                                            1)
                            );
                        }

                        slipTextViews[i].setBackground(null);
                    }
                }
            }
        }


        // A sample pad toggles on press: a playing sample is paused and rewound to its start, and
        // a stopped one starts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < loopPlayers.length; i++) {
                if (view.getId() == loopIds[i]) {
                    if (loopPlayers[i].isPlaying()) {
                        if (loopPlayers[i].isPlaying()) {
                            loopPlayers[i].pause();
                            loopPlayers[i].seekTo(0);
                        }
                    } else {
                        if (!loopPlayers[i].isPlaying()) {
                            loopPlayers[i].start();
                        }
                    }
                }
            }
        }


        switch (view.getId()) {

            case R.id.iv_disc1: {

                // Angles are measured around the disc centre as atan2(dx, -dy) in degrees, so the
                // top is 0, the right is 90 and the left is -90, and a clockwise drag raises the
                // angle. A touch straight right of centre gives atan2(positive, 0) = 90.
                int pivotX = discImage1.getWidth() / 2;
                int pivotY = discImage1.getHeight() / 2;

                float touchX = event.getX();
                float touchY = event.getY();

                switch (event.getAction()) {

                    // Pressing the disc records the start angle and raises deck 0 to 5.75x speed
                    // for as long as it is held.
                    case MotionEvent.ACTION_DOWN:

                        // Save current angle
                        currAngle = Math.toDegrees(
                                Math.atan2(touchX - pivotX, pivotY - touchY)
                        );
                        try {
                            setSpeed1(5.75f);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // Cleared after setSpeed1, because setSpeed1 itself restarts the spin
                        // animation; in the other order, the disc would keep spinning under the
                        // drag.
                        discImage1.clearAnimation();
                        break;

                    // Each move rotates the image from the previous angle to the new one and may
                    // seek the player; activeDisc tells animateDisc which player to move.
                    case MotionEvent.ACTION_MOVE:

                        // Update previous angle
                        prevAngle = currAngle;

                        // Calculate new angle
                        currAngle = Math.toDegrees(
                                Math.atan2(touchX - pivotX, pivotY - touchY)
                        );

                        activeDisc = 0;

                        boolean isClockwise = (prevAngle < currAngle);

                        animateDisc(prevAngle, currAngle, 0, false, isClockwise);

                        Log.e("aaaaaa", "onTouch: mPrevAngle" + prevAngle);
                        Log.e("aaaaaa", "onTouch: mCurrAngle" + currAngle);
                        break;

                    // Releasing restores the spin, the handle swing and the deck's chosen speed,
                    // and moves the position bar to wherever the scratching left the player.
                    case MotionEvent.ACTION_UP:

                        // Reset angles
                        currAngle = 0;
                        prevAngle = 0;

                        discImage1.startAnimation(rotateAnimation1);
                        startHandleSpin(handle1);

                        try {
                            setSpeed1(speed1);  // Resume normal speed
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                        // Sync SeekBar with current position
                        cutSeekBar1.setProgress(musicPlayers[0].getCurrentPosition());
                        Log.e("kamlesh", "0000");
                        playButton1.setImageResource(R.drawable.ic_pause_music1);
                        break;
                }

                break;
            }

            // Disc 2 follows the same steps with deck 1's views, speed and handle, and tells
            // animateDisc isDisc2 so that discImage2 rotates.
            case R.id.iv_disc2: {


                int pivotX = discImage2.getWidth() / 2;
                int pivotY = discImage2.getHeight() / 2;

                float touchX = event.getX();
                float touchY = event.getY();

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        // Save current angle
                        currAngle = Math.toDegrees(
                                Math.atan2(touchX - pivotX, pivotY - touchY)
                        );
                        try {
                            setSpeed2(5.75f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        discImage2.clearAnimation();

                        break;

                    case MotionEvent.ACTION_MOVE:


                        // Update previous angle
                        prevAngle = currAngle;

                        // Calculate new angle
                        currAngle = Math.toDegrees(
                                Math.atan2(touchX - pivotX, pivotY - touchY)
                        );

                        activeDisc = 1;

                        boolean isClockwise = (prevAngle < currAngle);

                        // Both branches pass isClockwise through, so this is the same call as for
                        // disc 1, with isDisc2 true.
                        if (isClockwise) {
                            animateDisc(prevAngle, currAngle, 0, true, true);
                        } else {
                            animateDisc(prevAngle, currAngle, 0, true, false);
                        }
                        break;

                    case MotionEvent.ACTION_UP:

                        // Reset angles
                        currAngle = 0;
                        prevAngle = 0;

                        discImage2.startAnimation(rotateAnimation2);
                        startHandleSpinReverse(handle2);
                        try {
                            setSpeed2(speed2);  // Resume normal speed
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // Sync SeekBar with current position
                        cutSeekBar2.setProgress(musicPlayers[1].getCurrentPosition());
                        Log.e("kamlesh", "1111");
                        playButton2.setImageResource(R.drawable.ic_pause_music2);

                        break;
                }
                break;
            }


            // This runs for every action of a touch on a stop button. Once the first event pauses
            // the deck, the later ones find it not playing and change nothing.
            case R.id.iv_stop_music1:
                stopPlayback(R.id.iv_play_music1, 0);
                break;


            case R.id.iv_stop_music2:
                stopPlayback(R.id.iv_play_music2, 1);
                break;

        }
        return true;
    }

    /**
     * Rotates a disc image from one angle to another and turns the drag into seeks on
     * musicPlayers[activeDisc]. Both callers pass duration 0, so the image jumps to toAngle at
     * once, and fillAfter holds it there until the next move or another animation replaces it.
     */
    public final void animateDisc(
            double fromAngle,
            double toAngle,
            long duration,
            boolean isDisc2,
            boolean isClockwise) {

        RotateAnimation rotateAnim = new RotateAnimation(
                (float) fromAngle,
                (float) toAngle,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );

        rotateAnim.setDuration(duration);
        rotateAnim.setFillEnabled(true);
        rotateAnim.setFillAfter(true);

        ImageView targetDisc = isDisc2 ? discImage2 : discImage1;
        targetDisc.startAnimation(rotateAnim);

        if (isClockwise) {
            // Forward scrubbing is only applied on older platform versions
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

                // switchCounter cycles through 0, 1, 2 and 3, and the call that finds 3 resets it
                // and seeks, so four move events make one 800 ms jump. For example, a forward jump
                // at 10000 ms lands at 10800.
                if (switchCounter == 3) {
                    switchCounter = 0;

                    musicPlayers[activeDisc].seekTo(
                            musicPlayers[activeDisc].getCurrentPosition() + 800
                    );

                    Log.e("aaaaa", "animateDisc:1 ");

                } else {
                    switchCounter++;
                }
            }

        } else {

            // Backward seeks run on every platform version; an IllegalStateException from the
            // player is only logged.
            try {

                if (switchCounter == 3) {
                    switchCounter = 0;

                    musicPlayers[activeDisc].seekTo(
                            musicPlayers[activeDisc].getCurrentPosition() - 800
                    );

                    Log.e("aaaaa", "animateDisc:2 ");

                } else {
                    switchCounter++;
                }

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a deck's volume bar together with the crossfader: the gain is progress / maxVolume
     * times (1 - x) for deck 0 or times x for deck 1, where x is the crossfader from 0 to 1. With
     * progress 12, maxVolume 15 and the fader at 25, deck 0 gets 12 × 0.75 / 15 = 0.6, and deck 1
     * at the same progress would get 0.2.
     */
    public final void setTrackVolume(int progress, int discIndex) {

        // Master control slider
        float masterVolume = controlBothSeekBar.getProgress() / 100f;

        MediaPlayer player = musicPlayers[discIndex];

        // A playing deck is paused, given the new volume and started again; a stopped deck just
        // gets the volume it will use when it next starts.
        if (player.isPlaying()) {

            player.pause();

            if (discIndex == 0) {
                player.setVolume(
                        progress * (1 - masterVolume) / maxVolume,
                        progress * (1 - masterVolume) / maxVolume
                );

            } else if (discIndex == 1) {
                player.setVolume(
                        progress * masterVolume / maxVolume,
                        progress * masterVolume / maxVolume
                );
            }
            player.start();
        } else {
            if (discIndex == 0) {

                player.setVolume(
                        progress * (1 - masterVolume) / maxVolume,
                        progress * (1 - masterVolume) / maxVolume
                );

            } else if (discIndex == 1) {

                player.setVolume(
                        progress * masterVolume / maxVolume,
                        progress * masterVolume / maxVolume
                );
            }
        }
    }

    /**
     * Cue slots for both decks. Tapping an empty slot on a playing deck stores the current
     * position in ms as the slot's text, highlights the slot and shows its clear icon; tapping a
     * filled slot seeks to the stored value, so a slot set at 83500 shows "83500" and later jumps
     * back there. While the deck is not playing, a slot tap does nothing.
     */
    public void breakpointTouch(View view) {
        // Slots 0–7 belong to deck 0.
        for (int i = 0; i < 8; i++) {
            if (view.getId() == breakpointLayoutIds[i]) {

                if (musicPlayers[0] != null && musicPlayers[0].isPlaying()) {


                    if (breakpointTimeViews[i].getText().toString().equals("")) {
                        breakpointTimeViews[i].setText(String.valueOf(musicPlayers[0].getCurrentPosition()));
                        breakpointLayouts[i].setBackgroundResource(R.drawable.nic_rectangle_select_theme_1);
                        closeLoopViews[i].setVisibility(View.VISIBLE);
                    } else {
                        musicPlayers[0].seekTo(Integer.parseInt(breakpointTimeViews[i].getText().toString()));
                    }

                }
            }
        }
        // Slots 8–15 belong to deck 1.
        for (int i = 8; i < breakpointLayoutIds.length; i++) {
            if (view.getId() == breakpointLayoutIds[i]) {

                if (musicPlayers[1] != null && musicPlayers[1].isPlaying()) {


                    if (breakpointTimeViews[i].getText().toString().equals("")) {
                        breakpointTimeViews[i].setText(String.valueOf(musicPlayers[1].getCurrentPosition()));
                        breakpointLayouts[i].setBackgroundResource(R.drawable.nic_rectangle_select_theme_2);
                        closeLoopViews[i].setVisibility(View.VISIBLE);
                    } else {
                        musicPlayers[1].seekTo(Integer.parseInt(breakpointTimeViews[i].getText().toString()));
                    }

                }
            }
        }
        // Clearing needs no playing deck. An empty text is what marks a slot unset again, and the
        // same index links each clear icon to its slot text and layout.
        for (int i = 0; i < breakpointTimeViews.length; i++) {
            if (view.getId() == closeLoopIds[i]) {
                closeLoopViews[i].setVisibility(View.GONE);
                breakpointTimeViews[i].setText("");
                breakpointLayouts[i].setBackgroundResource(R.drawable.nic_rectangle_unselect);
            }
        }
    }

    /**
     * Counts toward the ad threshold, as a track load does. It closes whichever of the loop,
     * equalizer and extra-sound panels are open and shows the deck layouts again, then always
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {

        AppConfig.adCounter++;
        if (loopLayout.getVisibility() == View.VISIBLE) {
            loopLayout.setVisibility(View.GONE);
            disc1Layout.setVisibility(View.VISIBLE);
            disc2Layout.setVisibility(View.VISIBLE);
            speedLayout1.setVisibility(View.VISIBLE);
            speedLayout2.setVisibility(View.VISIBLE);
        }
        if (equalizerLayout.getVisibility() == View.VISIBLE) {
            equalizerLayout.setVisibility(View.GONE);
            disc1Layout.setVisibility(View.VISIBLE);
            disc2Layout.setVisibility(View.VISIBLE);
            speedLayout1.setVisibility(View.VISIBLE);
            speedLayout2.setVisibility(View.VISIBLE);
        }
        if (extraSoundLayout.getVisibility() == View.VISIBLE) {
            extraSoundLayout.setVisibility(View.GONE);
            disc1Layout.setVisibility(View.VISIBLE);
            disc2Layout.setVisibility(View.VISIBLE);
            speedLayout1.setVisibility(View.VISIBLE);
            speedLayout2.setVisibility(View.VISIBLE);

        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // breakpointTouch runs first for every click, so cue slots and clear icons need no case in
        // the switch; other views pass through its loops without a match.
        breakpointTouch(view);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            // The slip button opens the deck's slip panel and switches both icons to the selected
            // look; the close button reverses that.
            case R.id.iv_slip1:
                slipDialogLayout1.setVisibility(View.VISIBLE);
                slipButton1.setImageResource(R.drawable.nic_slip_select);
                closeSlipButton1.setImageResource(R.drawable.nic_close_select);
                break;

            case R.id.iv_close_slip1:
                slipButton1.setImageResource(R.drawable.nic_slip_unselect);
                closeSlipButton1.setImageResource(R.drawable.nic_close_unselect);
                slipDialogLayout1.setVisibility(View.GONE);
                break;

            case R.id.iv_slip2:
                slipDialogLayout2.setVisibility(View.VISIBLE);
                slipButton2.setImageResource(R.drawable.nic_slip_select);
                closeSlipButton2.setImageResource(R.drawable.nic_close_select2);
                break;

            case R.id.iv_close_slip2:
                slipButton2.setImageResource(R.drawable.nic_slip_unselect);
                closeSlipButton2.setImageResource(R.drawable.nic_close_unselect);
                slipDialogLayout2.setVisibility(View.GONE);
                break;

            // The arrows step the label through fractionList. The left arrow accepts only an index
            // above 0 and the right arrow only one below size - 1, so the label stays between
            // index 1 ("1/8") and index 7 ("8"). For example, from "1/4" (index 2), left gives
            // "1/8"; from "1/8", left computes 0 and nothing changes.
            case R.id.iv_sliptime_left1:
                int position1 = fractionList.indexOf(sliptimeText1.getText().toString()) - 1;
                if (position1 > 0) {
                    String sliptime = fractionList.get(position1);
                    sliptimeText1.setText(sliptime);
                }
                break;

            case R.id.iv_sliptime_left2:
                int position2 = fractionList.indexOf(sliptimeText2.getText().toString()) - 1;
                if (position2 > 0) {
                    String sliptime = fractionList.get(position2);
                    sliptimeText2.setText(sliptime);
                }
                break;

            case R.id.iv_sliptime_right1:
                int position3 = fractionList.indexOf(sliptimeText1.getText().toString()) + 1;
                if (position3 < fractionList.size() - 1) {
                    String sliptime = fractionList.get(position3);
                    sliptimeText1.setText(sliptime);
                }
                break;

            case R.id.iv_sliptime_right2:
                int position4 = fractionList.indexOf(sliptimeText2.getText().toString()) + 1;
                if (position4 < fractionList.size() - 1) {
                    String sliptime = fractionList.get(position4);
                    sliptimeText2.setText(sliptime);
                }
                break;

            case R.id.ly_slip_continue1:

                // Loop state + UI toggle
                if (loop1Active) {
                    loop1Active = false;
                    slipContinueLayout1.setBackgroundResource(R.drawable.ic_rectangle_theme_1);
                } else {
                    // Switching the loop on fixes its anchor at the current position; switching it
                    // off only clears the flag, which ends the running thread.
                    loop1Position = musicPlayers[0].getCurrentPosition();
                    loop1Active = true;
                    slipContinueLayout1.setBackgroundResource(R.drawable.ic_rectangle_theme_selected1);
                }

                // Background loop
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The thread spins without sleeping while loop1Active is true. When
                        // playback reaches anchor + length, it seeks to anchor - length, so with
                        // anchor 5000 and label "1" (1000 ms) it plays 4000 to 6000 over and over.
                        // The label is read again on each pass, so a new slip time applies at
                        // once. A tap that switches the loop off also queues a task, which sees
                        // the flag false and ends at once.
                        while (loop1Active) {

                            int loopFractionIndex = fractionList.indexOf(sliptimeText1.getText().toString());
                            int maxLoopPoint = loop1Position + slipMillis[loopFractionIndex];

                            if (maxLoopPoint <= musicPlayers[0].getCurrentPosition()) {
                                musicPlayers[0].seekTo(loop1Position - slipMillis[loopFractionIndex]);
                            }
                        }
                    }
                });
                break;


            // Deck 1's continuous loop works the same way, except that an IllegalStateException
            // from the player is logged and the loop keeps running.
            case R.id.ly_slip_continue2:
                if (loop2Active) {
                    loop2Active = false;
                    slipContinueLayout2.setBackgroundResource(R.drawable.ic_rectangle_theme_2);
                } else {
                    loop2Position = musicPlayers[1].getCurrentPosition();
                    loop2Active = true;
                    slipContinueLayout2.setBackgroundResource(R.drawable.ic_rectangle_theme_selected2);
                }

                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        while (loop2Active) {
                            try {
                                int loopFractionIndex = fractionList.indexOf(sliptimeText2.getText().toString());
                                if ((loop2Position + slipMillis[loopFractionIndex]) <= musicPlayers[1].getCurrentPosition()) {
                                    musicPlayers[1].seekTo(loop2Position - slipMillis[loopFractionIndex]);
                                }
                            } catch (IllegalStateException e) {
                                Log.e("MixerActivity", "disc_player" + e.getMessage());
                            }
                        }
                    }
                });
                break;

            // Recording starts in onRequestPermissionsResult under code 23 once the microphone
            // permission is reported.
            case R.id.iv_recorded_list:
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 23);
                break;

        }
    }

    /**
     * Releases every deck and sample player and nulls its slot; a slot whose release throws keeps
     * its reference. Called in onCreate, on the static arrays, and again in onDestroy.
     */
    public final void releasePlayers() {
        for (int i = 0; i < musicPlayers.length; i++) {
            if (musicPlayers[i] != null) {
                try {
                    musicPlayers[i].release();
                    musicPlayers[i] = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < loopPlayers.length; i++) {
            if (loopPlayers[i] != null) {
                try {
                    loopPlayers[i].release();
                    loopPlayers[i] = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Players, sound pools and equalizers are freed before the activity is torn down.
        releasePlayers();
        soundPool1.release();
        soundPool2.release();
        soundPool3.release();
        if (equalizer1 != null) {
            equalizer1.release();
        }
        if (equalizer2 != null) {
            equalizer2.release();
        }
        super.onDestroy();
    }

    /**
     * Sets deck 0's playback speed and restores the look of a playing deck: disc spin, handle,
     * meter and pause icon. PlaybackParams needs API 23 (M), so on older versions nothing changes
     * and false is returned; no caller here reads the result.
     */
    public final boolean setSpeed1(float speed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PlaybackParams playbackParams = musicPlayers[0].getPlaybackParams();
        playbackParams.setSpeed(speed);
        musicPlayers[0].setPlaybackParams(playbackParams);
        discImage1.startAnimation(rotateAnimation1);
        startHandleSpin(handle1);
        vuMeter1.resume(true);
        playButton1.setImageResource(R.drawable.ic_pause_music1);
        return true;
    }

    /**
     * Deck 1 counterpart of setSpeed1, with the same API 23 guard.
     */
    public final boolean setSpeed2(float speed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        PlaybackParams playbackParams = musicPlayers[1].getPlaybackParams();
        playbackParams.setSpeed(speed);
        musicPlayers[1].setPlaybackParams(playbackParams);
        discImage2.startAnimation(rotateAnimation2);
        vuMeter2.resume(true);
        startHandleSpinReverse(handle2);
        playButton2.setImageResource(R.drawable.ic_pause_music2);
        return true;
    }

    /**
     * Swings a tone-arm handle 10 degrees counter-clockwise over 2 s, about a point 55 percent
     * across and 20 percent down the image, and holds the end pose. Each call replaces the object
     * in handleAnimation.
     */
    public final void startHandleSpin(ImageView handle) {
        handleAnimation = new RotateAnimation(
                0.0f,
                -10.0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.55f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.20f
        );
        handleAnimation.setInterpolator(new LinearInterpolator());
        handleAnimation.setDuration(2000);
        handleAnimation.setFillEnabled(true);
        handleAnimation.setFillAfter(true);
        handle.startAnimation(handleAnimation);
    }

    /**
     * The same swing clockwise, +10 degrees, used for deck 1's handle.
     */
    public final void startHandleSpinReverse(ImageView handle) {
        handleAnimation = new RotateAnimation(
                0.0f,
                10.0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.55f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.20f
        );
        handleAnimation.setInterpolator(new LinearInterpolator());
        handleAnimation.setDuration(2000);
        handleAnimation.setFillEnabled(true);
        handleAnimation.setFillAfter(true);
        handle.startAnimation(handleAnimation);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }

    /**
     * Continues three flows after a permission prompt: 21 loads a track onto deck 0, 22 loads one
     * onto deck 1, and 23 starts recording. Each flow checks the permissions itself rather than
     * reading grantResults.
     */
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {


            case 21:
                // Both storage permissions are needed; if either is missing, the request ends
                // without a message.
                if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The attempt counts toward the ad threshold before the network check, so an
                    // attempt made offline still counts.
                    AppConfig.adCounter++;
                    boolean internetConnection = AppConfig.isNetworkAvailable(this);

                    if (internetConnection) {
                        // Both decks are paused and rewound before the picker opens.
                        stopPlayback(R.id.iv_play_music1, 0);
                        stopPlayback(R.id.iv_play_music2, 1);

                        Intent intent;

                        // The counter is compared with the threshold before the picker opens. When
                        // an ad object exists, the picker is opened from the callback's
                        // onAdDismissed() (also called when the ad fails to show) instead, and the
                        // counter is reset there.
                        if (AppConfig.adsEnabled) {
                            if (AppConfig.adCounter > AppConfig.adThreshold) {
                                if (AppConfig.interstitialAd != null) {
                                    // The ad is shown only while the activity is at least started.
                                    // Either way this path returns, so the picker opens only from
                                    // onAdDismissed. If adThreshold were 3, this branch would be
                                    // taken once the counter reached 4, counting back presses and
                                    // load attempts since the last reset.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        AppConfig.isAdShowing = true;
                                        AppConfig.interstitialAd.show(this);
                                    }
                                    AppConfig.interstitialAd.setContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissed() {
                                            AppConfig.loadInterstitialAd(MixerActivity.this);
                                            AppConfig.isAdShowing = false;
                                            startActivityForResult(
                                                    new Intent(MixerActivity.this, SelectMusicActivity.class),
                                                    1
                                            );
                                            currentDisc = 0;
                                            pendingDisc1Start = true;
                                            AppConfig.adCounter = 0;
                                        }

                                        @Override
                                        public void onAdShown() {
                                        }

                                        @Override
                                        public void onAdFailedToShow(@NonNull AdError adError) {
                                            // An ad that fails to show goes on as a dismissed one does.
                                            onAdDismissed();
                                        }
                                    });
                                    return;
                                } else {
                                    // Above the threshold with no ad loaded, another ad load is
                                    // requested and the picker opens straight away, without
                                    // resetting the counter.
                                    AppConfig.loadInterstitialAd(this);
                                    AppConfig.isAdShowing = false;
                                    intent = new Intent(this, SelectMusicActivity.class);
                                }
                            } else {
                                intent = new Intent(this, SelectMusicActivity.class);
                            }
                        } else {
                            intent = new Intent(this, SelectMusicActivity.class);
                        }

                        // Request code 1. currentDisc is set right after this call, which still
                        // comes before onActivityResult, because the result arrives later on the
                        // same thread.
                        startActivityForResult(intent, 1);
                        currentDisc = 0;
                        pendingDisc1Start = true;
                    } else {
                        Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Same flow as code 21, aimed at deck 1.
            case 22:
                if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    AppConfig.adCounter++;
                    boolean internetConnection = AppConfig.isNetworkAvailable(this);

                    if (internetConnection) {
                        stopPlayback(R.id.iv_play_music1, 0);
                        stopPlayback(R.id.iv_play_music2, 1);

                        Intent intent;

                        if (AppConfig.adsEnabled) {
                            if (AppConfig.adCounter > AppConfig.adThreshold) {
                                if (AppConfig.interstitialAd != null) {
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        AppConfig.isAdShowing = true;
                                        AppConfig.interstitialAd.show(this);
                                    }
                                    AppConfig.interstitialAd.setContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissed() {
                                            AppConfig.loadInterstitialAd(MixerActivity.this);
                                            AppConfig.isAdShowing = false;
                                            startActivityForResult(
                                                    new Intent(MixerActivity.this, SelectMusicActivity.class),
                                                    1
                                            );
                                            currentDisc = 1;
                                            pendingDisc2Start = true;
                                            AppConfig.adCounter = 0;

                                        }

                                        @Override
                                        public void onAdShown() {

                                        }

                                        @Override
                                        public void onAdFailedToShow(@NonNull AdError adError) {
                                            // An ad that fails to show goes on as a dismissed one does.
                                            onAdDismissed();
                                        }
                                    });
                                    return;
                                } else {
                                    AppConfig.loadInterstitialAd(this);
                                    AppConfig.isAdShowing = false;
                                    intent = new Intent(this, SelectMusicActivity.class);
                                }
                            } else {
                                intent = new Intent(this, SelectMusicActivity.class);
                            }
                        } else {
                            intent = new Intent(this, SelectMusicActivity.class);
                        }

                        startActivityForResult(intent, 1);
                        currentDisc = 1;
                        pendingDisc2Start = true;
                    } else {
                        Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                    }
                }
                break;


            case 23:

                if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Recording starts only while at least one deck is playing.
                    if ((musicPlayers[0] != null && musicPlayers[0].isPlaying()) || (musicPlayers[1] != null && musicPlayers[1].isPlaying()))  {
                        try {
                            // Files go in a folder named after the app inside the public Downloads
                            // directory, created one level deep if it is missing.
                            File dir = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS)
                                    + File.separator + getResources().getString(R.string.app_name));

                            if (!dir.exists())
                                dir.mkdir();

                            @SuppressLint("SdCardPath") String path = dir.getPath();
                            // The file name is the app name plus a timestamp from the pattern
                            // yyyy-MM-dd hh-mm-ss, with each '-' and space replaced by '_'.
                            File file = new File(path, getResources().getString(R.string.app_name) + " " + new SimpleDateFormat("yyyy-MM-dd hh-mm-ss").format(new Date()).replaceAll("-", "_").replaceAll(" ", "_") + ".mp3");


                            mediaRecorder = new MediaRecorder();
                            mediaRecorder.reset();
                            // The source is the microphone, so the file holds the microphone input
                            // rather than the players' output.
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            mediaRecorder.setOutputFile(file.getAbsolutePath());
                            // The platform has no MP3 encoder; AAC in MPEG-4 takes stereo at
                            // 44.1 kHz, and players read the file by its content, not its name.
                            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            mediaRecorder.setAudioEncodingBitRate(128000);
                            mediaRecorder.setAudioChannels(2);
                            mediaRecorder.setAudioSamplingRate(44100);
                            // prepare() must succeed before start(); any failure in this block
                            // goes to the catch below.
                            mediaRecorder.prepare();
                            mediaRecorder.start();

                            Toast.makeText(this, "Recording Start..", Toast.LENGTH_LONG).show();
                            // The record control is swapped for the stop control, whose listener
                            // was set in onCreate.
                            recordLayout.setVisibility(View.GONE);
                            stopRecordLayout.setVisibility(View.VISIBLE);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            // A failed setup releases the recorder and clears the field, so no
                            // half-built recorder stays referenced.
                            if (mediaRecorder != null) {
                                mediaRecorder.release();
                                mediaRecorder = null;
                            }
                            Toast.makeText(this, "Recording failed", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "Please Add Music And Start Player For Recording", Toast.LENGTH_SHORT).show();

                    }
                }
                break;


        }


    }

    /**
     * Restarts each deck and sample player whose paused flag is set and clears that flag, so a
     * later resume without a new pause starts nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        for (int i = 0; i < musicPlayers.length; i++) {
            if (playerPaused[i]) {
                musicPlayers[i].start();
                playerPaused[i] = false;
            }
        }

        for (int i = 0; i < loopPlayers.length; i++) {
            if (loopPaused[i]) {
                loopPlayers[i].start();
                loopPaused[i] = false;
            }
        }
    }

}
