/*
 * Checks what SplashActivity does on launch: the preferences and ad flags it writes during setup,
 * and which screen it starts next, either PermissionActivity or MainActivity, depending on network
 * state and which storage permissions are granted. Each test builds the activity with Robolectric,
 * runs the main looper itself or through Host.await, and reads started intents from the activity's
 * shadow.
 */
package com.evvoro.musicmixplayer.djmixer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;
import com.evvoro.musicmixplayer.djmixer.Splesh.PermissionActivity;
import com.evvoro.musicmixplayer.djmixer.Splesh.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void reset() {
        // AppConfig's fields are static and carry over from one test to the next, so each test
        // starts from the opposite of what splash writes; the asserts then show that splash set
        // them.
        AppConfig.adCounter = 0;
        AppConfig.adShown = true;
        AppConfig.adRequested = true;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only activities
     * started since the previous call; it gives null when none was started.
     */
    private static String next(SplashActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void offlineSplashStoresPrefsResetsAdsAndOpensPermissionScreenAfterThreeSeconds() {
        Host.online(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The preferences file is "var_" plus the package name, opened in private mode; 0 is the
        // fallback, so reading 800 shows the activity wrote the key.
        assertEquals(800, splash.getSharedPreferences("var_" + splash.getPackageName(), 0).getInt("mytime", 0));
        assertEquals(3, AppConfig.adCounter);
        assertFalse(AppConfig.adShown);
        assertFalse(AppConfig.adRequested);

        // At 2900 ms nothing has started; 100 ms more, 3000 ms in all, starts the permission
        // screen, so the delay ends within that last step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(PermissionActivity.class.getName(), next(splash));
        assertFalse(AppConfig.adInProgress);
    }

    @Test
    public void onlineSplashOpensHomeWithStoragePermissionsOnceConfigRequestFails() throws Exception {
        Host.online(true);
        Host.grant(Host.STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeking leaves the intent queued, so next() on the following line can still read it.
        assertTrue(Host.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertFalse(AppConfig.adInProgress);
    }

    @Test
    public void nextScreenNeedsBothStoragePermissionsButNotTheMicrophone() {
        Host.online(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // Read plus microphone, without write, still leads to the permission screen; the later
        // steps swap which storage permission is missing.
        Host.grant(read, Manifest.permission.RECORD_AUDIO);
        splash.proceedToNextScreen();
        assertEquals(PermissionActivity.class.getName(), next(splash));

        shadowOf(splash.getApplication()).denyPermissions(read);
        Host.grant(write);
        splash.proceedToNextScreen();
        assertEquals(PermissionActivity.class.getName(), next(splash));

        Host.grant(read);
        shadowOf(splash.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        splash.proceedToNextScreen();
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
