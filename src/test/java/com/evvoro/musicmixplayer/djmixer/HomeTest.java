/*
 * Robolectric tests of the home screen. Each builds MainActivity with Host's network switch set,
 * taps views, and checks the activities started, the dialogs shown and the toasts raised.
 * AppConfig is static and shared across tests, so reset restores its ad fields before each test.
 * The update test points app.update.url at a local JSON file, and clearUpdateSource removes that
 * property after each test.
 */
package com.evvoro.musicmixplayer.djmixer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;
import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;
import com.evvoro.musicmixplayer.djmixer.Activity.MyRecordActivity;
import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;
import com.evvoro.musicmixplayer.djmixer.Splesh.ExitActivity;

import org.junit.After;
import org.junit.Before;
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

import app.ads.AppConfig;
import adcore.AdError;
import adcore.FullScreenContentCallback;
import interstitial.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The expected store link for this package; the share text and the update dialog's target are
     * both compared against it.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.evvoro.musicmixplayer.djmixer";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void reset() {
        // Static ad state outlives a single test, so each test starts with no native ad, no
        // banner, no interstitial, a click count of 0 and an interval of 3.
        AppConfig.configLoaded = true;
        AppConfig.nativeAd = null;
        AppConfig.mediumRectangleAdId = "";
        AppConfig.bannerLoaded = false;
        AppConfig.interstitialAd = null;
        AppConfig.showAds = true;
        AppConfig.clickCount = 0;
        AppConfig.adInterval = 3;
    }

    @After
    public void clearUpdateSource() {
        // Cleared so that later tests do not read the update file.
        System.clearProperty("app.update.url");
    }

    private static String started(MainActivity home) {
        // getNextStartedActivity consumes the intent, so each call sees the following start; if
        // nothing was started, getComponent fails the test with a NullPointerException.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenMixerRecordsSettingsAndExitWhileAdSlotStaysEmpty() {
        Host.online(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This tap and the settings tap are the first two counted home taps, which is why the loop
        // below numbers its taps 3 and 4.
        home.findViewById(R.id.ly_my_record).performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        assertEquals(MyRecordActivity.class.getName(), records.getComponent().getClassName());
        // The home screen tags the records intent with its own name under the extra id.
        assertEquals("MainActivity", records.getStringExtra("id"));
        home.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), started(home));
        for (int tap = 3; tap <= 4; tap++) {   // the fourth tap passes the ad interval with no ad loaded
            home.findViewById(R.id.ly_start).performClick();
            assertEquals(MixerActivity.class.getName(), started(home));
        }
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), started(home));
        // With mediumRectangleAdId empty and no native ad, nothing is added to the ad container.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ads)).getChildCount());
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheMixerAndTheRecords() {
        Host.online(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous subclass pass the callback it receives out to the
        // test.
        FullScreenContentCallback[] shown = new FullScreenContentCallback[1];
        String[] screens = {MixerActivity.class.getName(), MyRecordActivity.class.getName()};
        int[] buttons = {R.id.ly_start, R.id.ly_my_record};
        for (int i = 0; i < 2; i++) {
            // This is set on every round because a failed show resets clickCount to 0, as asserted
            // at the end of the loop.
            AppConfig.clickCount = 3;   // this tap passes the ad interval
            AppConfig.interstitialAd = new InterstitialAd() {   // the ad SDK's part: its show fails
                @Override
                public void setContentCallback(FullScreenContentCallback callback) {
                    shown[0] = callback;
                }
            };
            home.findViewById(buttons[i]).performClick();
            // While the ad is pending, nothing starts; navigation waits for the content callback.
            assertNull(shadowOf(home).getNextStartedActivity());
            // Firing the failure callback by hand is what releases the held navigation.
            shown[0].onAdFailedToShow(new AdError("show failed"));
            assertEquals(screens[i], started(home));
            assertFalse(AppConfig.isAdShowing);
            assertEquals(0, AppConfig.clickCount);
        }
    }

    @Test
    public void rateOpensMarketAndShareOffersStoreLink() {
        Host.online(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rateapp).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());

        home.findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineDialogRetryOnlyToastsUntilNetworkReturnsAndStartAsksForInternet() {
        Host.online(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the network off, setup shows the offline dialog and keeps it in internetDialog.
        Dialog offline = ShadowDialog.getLatestDialog();
        assertSame(home.internetDialog, offline);
        assertTrue(offline.isShowing());

        // Retrying while still offline only raises a toast and leaves the dialog up.
        offline.findViewById(R.id.img_views).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isShowing());

        // Start is refused while offline: it shows a toast and opens no screen.
        home.findViewById(R.id.ly_start).performClick();
        assertEquals("Please Connect The Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once Host reports online, the same retry closes the dialog.
        Host.online(true);
        offline.findViewById(R.id.img_views).performClick();
        assertFalse(offline.isShowing());
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseUpdateOpensStore() throws Exception {
        File json = folder.newFile("update.json");
        // The reply gives version code 2, which the test treats as newer than the installed build,
        // and STORE as the download target.
        Files.writeString(json.toPath(), "{\"latestVersion\":\"1.1\",\"latestVersionCode\":2,"
                + "\"releaseNotes\":\"fixes\",\"url\":\"" + STORE + "\"}");
        System.setProperty("app.update.url", json.toURI().toString());
        Host.online(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears some time after setup returns, so the test waits on Host.await
        // instead of asserting at once.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());

        // The update button both closes the dialog and opens the store link.
        update.findViewById(R.id.relative_update).performClick();
        assertFalse(update.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }
}
