/*
 * Tests the settings screen's rows by the intents they start, and the exit screen's two buttons by
 * whether they finish it. For the update check, latest() writes a small JSON file with the latest
 * version name and code, then points the app.update.url system property at its file URI. The
 * result of the check is not ready when the click returns, so the test polls with Host.await
 * before looking at the dialog or the toast.
 */
package com.evvoro.musicmixplayer.djmixer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;
import com.evvoro.musicmixplayer.djmixer.Splesh.ExitActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndExitTest {
    /**
     * The expected store page, used both as the shared text and as the update button's target.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.evvoro.musicmixplayer.djmixer";

    /**
     * JUnit deletes the files this rule creates after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearUpdateSource() {
        // System properties are process-wide, so the update source must be cleared so that it
        // can't leak into later tests.
        System.clearProperty("app.update.url");
    }

    /**
     * latest("1.1", 2), for example, writes {"latestVersion":"1.1","latestVersionCode":2}.
     */
    private void latest(String name, int code) throws Exception {
        File json = folder.newFile();
        Files.writeString(json.toPath(), "{\"latestVersion\":\"" + name + "\",\"latestVersionCode\":" + code + "}");
        System.setProperty("app.update.url", json.toURI().toString());
    }

    @Test
    public void settingsRowsShareRatePolicyAndBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ly_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.ly_rate).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate address is built from the activity's own package name, not from the constant.
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());

        settings.findViewById(R.id.ly_privacy).performClick();
        assertEquals("https://team.example/privacy-policy", shadowOf(settings).getNextStartedActivity().getDataString());

        assertFalse(settings.isFinishing());
        // The back arrow only finishes this screen; it starts no other activity.
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateCheckOffersNewerVersionAndToastsWhenCurrent() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The test expects version code 2 to count as newer than the installed app and code 1 as
        // current.
        latest("1.1", 2);
        settings.findViewById(R.id.ly_update).performClick();
        // Waits until a dialog exists, since the check completes only after the click returns.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog's update button closes it and opens the store page.
        update.findViewById(R.id.relative_update).performClick();
        assertFalse(update.isShowing());
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        latest("1.0", 1);
        settings.findViewById(R.id.ly_update).performClick();
        // A current version shows a toast and opens no new dialog, so the latest dialog is still
        // the first one.
        assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Your app is upto date", ShadowToast.getTextOfLatestToast());
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitYesClosesAppAndNoReturns() {
        // Each button is tested on its own activity instance, since tapping yes already finishes
        // the first.
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class).setup().get();
        yes.findViewById(R.id.tv_yes).performClick();
        assertTrue(yes.isFinishing());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertFalse(no.isFinishing());
        no.findViewById(R.id.tv_no).performClick();
        assertTrue(no.isFinishing());
    }
}
