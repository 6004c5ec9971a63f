/*
 * Settings screen. onCreate wires five rows to listener classes, each holding this activity.
 * shareApp is static and needs only an Activity, so callers outside this screen can use it too.
 */
package com.evvoro.musicmixplayer.djmixer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoro.musicmixplayer.djmixer.R;

import listeners.CheckUpdateListener;
import listeners.OpenMarketListener;
import listeners.OpenWebsiteListener;
import listeners.SettingBackListener;
import listeners.ShareAppListener;

public class SettingActivity extends AppCompatActivity {

    /**
     * Offers the app's store link to any app that takes shared text.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link ends with the running package name, so package a.b gives a link ending id=a.b,
        // whatever build is installed.
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser makes the system show its app picker, even when the user has set a default
        // sharing app.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.iv_back).setOnClickListener(new SettingBackListener(this));
        findViewById(R.id.ly_share).setOnClickListener(new ShareAppListener(this));
        findViewById(R.id.ly_rate).setOnClickListener(new OpenMarketListener(this));
        findViewById(R.id.ly_privacy).setOnClickListener(new OpenWebsiteListener(this));
        findViewById(R.id.ly_update).setOnClickListener(new CheckUpdateListener(this));
    }
}
