/*
 * Drives the permission screen through Robolectric and checks which activity it starts next and
 * whether it finishes. Each test builds the screen, then works its privacy dialog, its allow
 * button or its policy link. Tests that start without granted permissions send the allow tap
 * through the permissions helper's activity, which answer() builds from the screen's next started
 * intent and then feeds one result for every permission. getNextStartedActivity removes the intent
 * it returns, so the order of those calls within a test matters.
 */
package com.evvoro.musicmixplayer.djmixer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.evvoro.musicmixplayer.djmixer.Activity.MainActivity;
import com.evvoro.musicmixplayer.djmixer.Splesh.ExitActivity;
import com.evvoro.musicmixplayer.djmixer.Splesh.PermissionActivity;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    @Test
    public void allowWithPermissionsGrantedOpensHomeAndClosesScreen() {
        // Granted before the screen is built, so the allow tap finds the permissions already held
        // and needs no request.
        Host.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // setup() runs create, start and resume, and by then the privacy dialog is already on
        // screen.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Accepting the privacy dialog only dismisses it; the screen itself stays open, as the
        // next two asserts check.
        privacy.findViewById(R.id.allow).performClick();
        assertFalse(privacy.isShowing());
        assertFalse(screen.isFinishing());

        // With all permissions held, allow goes straight to the home activity and closes this
        // screen.
        screen.findViewById(R.id.btn_allow).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Answers the permissions helper's request as a person would, with every result alike. */
    private static void answer(PermissionActivity screen, int result) {
        // Must run right after the allow tap, while the helper's intent is still the next one
        // queued on the screen.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        // Building the helper from that intent makes it issue its own permission request, which
        // Robolectric records instead of answering.
        PermissionsActivity asker = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
        shadowOf(asker).getNextStartedActivity();   // the system's permission dialog
        // One result per requested permission, all the same value, so three requested permissions
        // denied give {-1, -1, -1}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // Calls the callback directly, because Robolectric never answers a recorded permission
        // request by itself.
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void allowWithoutPermissionsAsksAndOpensHomeOnlyOnceGranted() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.findViewById(R.id.btn_allow).performClick();
        // A denial shows a toast, starts nothing and leaves the screen open so the user can try
        // again.
        answer(screen, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The second tap asks again through a new helper intent, and granting this time opens
        // home.
        screen.findViewById(R.id.btn_allow).performClick();
        answer(screen, PackageManager.PERMISSION_GRANTED);
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notNowClosesDialogAndScreen() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Unlike the allow button, "not now" finishes the whole screen as well as dismissing the
        // dialog.
        privacy.findViewById(R.id.notnow).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void policyLinkOpensPolicyPageAndBackOpensExit() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Reads the screen's privacyText field and casts its text to Spanned so the link spans can
        // be inspected.
        Spanned text = (Spanned) screen.privacyText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The one link must cover the text from its span start on, and that text must begin with
        // "Privacy Policy".
        assertTrue(text.subSequence(text.getSpanStart(links[0]), text.length()).toString().startsWith("Privacy Policy"));
        // Calls onClick directly instead of simulating a touch on the span.
        links[0].onClick(screen.privacyText);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://team.example/privacy-policy", page.getDataString());

        // Back opens the exit screen rather than finishing this one.
        screen.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.isFinishing());
    }
}
