/*
 * Shows a permission screen with a full-screen privacy dialog on top of it, and asks for storage
 * and audio permissions when the allow button is tapped. The dialog's allow and not-now rows get
 * listeners that hold both this activity and the dialog, and the dialog text ends in a tappable
 * privacy link. Permission results go to a PermissionResultHandler built around this activity. The
 * back key opens ExitActivity instead of using the default back handling.
 */
package com.evvoro.musicmixplayer.djmixer.Splesh;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvoro.musicmixplayer.djmixer.R;
import com.nabinbhandari.android.permissions.Permissions;

import app.ads.CloseDialogListener;
import listeners.DismissDialogListener;
import app.ads.PermissionResultHandler;
import app.ads.SiteLinkSpan;

public class PermissionActivity extends AppCompatActivity {
    public AppCompatTextView titleText;
    public LinearLayout allowButton;
    public TextView privacyText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result, whatever its request or result code, re-runs the same three-permission
        // check, so coming back from another screen checks again.
        Permissions.check(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, null, null, new PermissionResultHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        titleText = findViewById(R.id.txt_dec);
        allowButton = findViewById(R.id.btn_allow);

        // The dialog is shown before the allow button is wired, so it covers the screen when
        // onCreate ends; setCancelable(true) lets the back key dismiss it without either row
        // listener running.
        Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.privacy_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RelativeLayout allowLayout = dialog.findViewById(R.id.allow);
        RelativeLayout notNowLayout = dialog.findViewById(R.id.notnow);
        allowLayout.setOnClickListener(new DismissDialogListener(this, dialog));

        notNowLayout.setOnClickListener(new CloseDialogListener(this, dialog));

        // txt1 is looked up in the dialog, not the activity, because it belongs to privacy_layout.
        privacyText = dialog.findViewById(R.id.txt1);
        SpannableStringBuilder ssb = new SpannableStringBuilder("Welcome to use Mix DJ Studio -  In order to protect your personal rights and interests, Please carefully read all terms and condition ");
        ssb.append("\"Privacy Policy\"");
        // Make the trailing "Privacy Policy" text clickable and highlighted
        ssb.setSpan(new SiteLinkSpan(this), ssb.length() - 15, ssb.length(), 0);
        // The quoted suffix is 16 characters, so length - 15 starts at the P: the click span
        // covers "Privacy Policy" plus the closing quote, while the colour span stops one earlier
        // and leaves that quote uncoloured.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorHower)), ssb.length() - 15, ssb.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the SiteLinkSpan.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(ssb, TextView.BufferType.SPANNABLE);

        dialog.show();

        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission array and handler match onActivityResult; the two nulls leave the
                // rationale text and options unset.
                Permissions.check(PermissionActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, null, null, new PermissionResultHandler(PermissionActivity.this));
            }
        });
        titleText.setText(getResources().getString(R.string.permission_txt1) + " " + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.permission_txt2));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished and stays beneath ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }


}
