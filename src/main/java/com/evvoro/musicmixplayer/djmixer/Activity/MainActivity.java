/*
 * Screen that wires its buttons, checks for an app update and fetches a remote ad configuration,
 * then shows either a native ad or a medium-rectangle banner. The config is posted with Volley,
 * and its response fills the static AppConfig ad ids, sets configLoaded and picks the ad to show.
 * When the device is offline, a non-cancelable dialog is shown and a NetworkChangeReceiver waits
 * for connectivity. The receiver then runs the version check and the config load and unregisters
 * itself. onResume repeats the ad choice once config is loaded, reusing the native ad or banner
 * cached in AppConfig.
 */
package com.evvoro.musicmixplayer.djmixer.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AesCrypto;
import app.ads.AppConfig;

import listeners.ConnectDismissListener;
import listeners.DismissDialogListener;
import listeners.OpenMixerListener;
import listeners.OpenRecordListener;
import listeners.OpenSettingsListener;
import listeners.RateAppListener;

import adcore.AdListener;
import adcore.AdLoader;
import adcore.AdRequest;
import adcore.AdSize;
import adcore.AdView;
import adcore.LoadAdError;
import adutil.AdLogger;
import appupdater.AppUpdaterError;
import appupdater.AppUpdaterUtils;
import appupdater.Update;

import com.evvoro.musicmixplayer.djmixer.R;
import com.evvoro.musicmixplayer.djmixer.Splesh.ExitActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import adremote.AdListenerWrapper;
import adremote.AdapterCreator;
import adremote.BuiltRequest;
import adremote.ClientFactory;
import adremote.ClientRegistry;
import adremote.NativeAdListenerWrapper;
import adremote.NativeLoader;
import adremote.NativeLoaderBuilder;
import adremote.NativeLoaderCall;
import adremote.RemoteLoader;
import adremote.RemoteNativeAd;
import adremote.RequestBuilder;
import adremote.RequestConverter;

public class MainActivity extends AppCompatActivity {
    /**
     * The buttons are bound in onCreate, and each one opens another screen through its listener.
     */
    public ImageView settingsButton;
    public ImageView recordButton;
    public ImageView startButton;

    /**
     * Set when the offline path registers a receiver, and set back to null by the receiver after
     * it unregisters itself; onDestroy unregisters whatever is still held.
     */
    public NetworkChangeReceiver networkReceiver;

    /**
     * Created only on the offline path; the receiver dismisses it once the device is online.
     */
    public Dialog internetDialog;

    /**
     * Assigned near the end of onCreate. The Volley response is delivered on the main thread after
     * onCreate returns, so it sees the assigned container.
     */
    public FrameLayout adContainer;

    /**
     * Decrypts the stored endpoint, posts the app's parameters to it and applies the JSON reply to
     * AppConfig. Network errors are ignored, so configLoaded stays false and a later onCreate or
     * the network receiver tries again.
     */
    public void loadRemoteConfig(Activity activity) {

        String key = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";

        try {
            // AesCrypto.decrypt turns the stored value into the address that the request below
            // posts to.
            key = AesCrypto.decrypt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each call builds a new request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);


        DiskBasedCache cache = (DiskBasedCache) requestQueue.getCache();

        // getParams() below supplies the key-value parameters sent with this request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, key, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    // A reply that is not valid JSON throws JSONException. The catch below
                    // swallows it, so nothing is applied and configLoaded stays false.
                    JSONObject res = new JSONObject(response);

                    // Without ads_status, the else branch clears every ad id, and configLoaded is
                    // still set afterwards.
                    if (res.has("ads_status")) {
                        String status = res.getString("ads_status");
                        // Once ads_status is present, ads_second and data are required. A missing
                        // key throws JSONException before configLoaded is set.
                        int close_ads_sec = res.getInt("ads_second");

                        JSONObject o_data = res.getJSONObject("data");

                        // A non-empty redirect names another package. All ad ids are cleared and a
                        // toast is shown. The app then opens that package if it is installed, or
                        // its store page if not, and this activity finishes. Parsing continues
                        // afterwards, so the ids below may still be set.
                        if (o_data.has("redirect") && !o_data.getString("redirect").equals("")) {
                            Activity activityex = MainActivity.this;
                            String myactivity = o_data.getString("redirect");
                            PackageManager packageManager = activityex.getPackageManager();
                            boolean app_installed;
                            try {
                                // getPackageInfo throwing NameNotFoundException is what marks the
                                // package as not installed.
                                packageManager.getPackageInfo(myactivity, PackageManager.GET_ACTIVITIES);
                                app_installed = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                app_installed = false;
                            }
                            AppConfig.appOpenAdId = "";
                            AppConfig.appOpenSplashAdId = "";
                            AppConfig.interstitialSplashAdId = "";
                            AppConfig.interstitialAdId = "";
                            AppConfig.nativeAdId = "";
                            AppConfig.nativeBannerAdId = "";
                            AppConfig.mediumRectangleAdId = "";
                            Toast.makeText(activity, "Please use our updated Application.", Toast.LENGTH_SHORT).show();
                            if (app_installed) {
                                Intent intent = MainActivity.this.getPackageManager().getLaunchIntentForPackage(o_data.getString("redirect"));
                                MainActivity.this.startActivity(intent);

                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + o_data.getString("redirect")));
                                MainActivity.this.startActivity(intent);
                            }
                            MainActivity.this.finish();
                        }
                        Log.e("online_____", "onResponse: " + status);
                        // more_apps is stored whether or not ads are on.
                        if (o_data.has("more_apps")) {
                            String appcode = o_data.getString("more_apps");
                            Log.e("aaaaa", "onResponse: $more_apps");
                            AppConfig.moreApps = appcode;
                        }
                        // Only the exact string "on" enables ads. Any other status, such as "off"
                        // or "On", clears every id.
                        if (status.equals("on")) {

                            if (o_data.has("google_banner")) {
                                // the banner id is not used
                                String gb_id = o_data.getString("google_banner");
                            }


                            if (o_data.has("google_app_open")) {

                                String go_id = o_data.getString("google_app_open");
                                // An empty id is skipped, leaving the current AppConfig value
                                // unchanged; the same rule applies to each id below except the
                                // splash interstitial.
                                if (!go_id.equals("")) {

                                    AppConfig.appOpenAdId = go_id;

                                }

                            }

                            if (o_data.has("google_app_open_splash")) {
                                String go_splash_id = o_data.getString("google_app_open_splash");
                                if (!go_splash_id.equals("")) {
                                    AppConfig.appOpenSplashAdId = go_splash_id;
                                }
                            }
                            if (o_data.has("google_app_open_splash")) {
                                String go_splash_id = o_data.getString("google_app_open_splash");
                                if (!go_splash_id.equals("")) {
                                    AppConfig.appOpenSplashAdId = go_splash_id;
                                }
                            }
                            if (o_data.has("ads_click")) {
                                String ads_click = o_data.getString("ads_click");
                                if (!ads_click.equals("")) {
                                    // The same number feeds both the click counter and the
                                    // interval; for example, "3" sets both to 3. A non-integer
                                    // value throws NumberFormatException, which the JSONException
                                    // catch does not handle.
                                    AppConfig.clickCount = Integer.parseInt(ads_click);
                                    AppConfig.adInterval = Integer.parseInt(ads_click);
                                    Log.e("aaaa", "onResponse: " + AppConfig.clickCount);
                                }
                            }
                            if (o_data.has("google_interstitial_splash")) {
                                String go_id = o_data.getString("google_interstitial_splash");
                                // The splash interstitial id is copied even when it is empty.
                                AppConfig.interstitialSplashAdId = go_id;
                            }
                            if (o_data.has("google_interstitial_back")) {
                                String go_id = o_data.getString("google_interstitial_back");
                            }
                            if (o_data.has("google_interstitial")) {
                                String go_id = o_data.getString("google_interstitial");
                                if (!go_id.equals("")) {
                                    AppConfig.interstitialAdId = go_id;
                                }
                            }
                            if (o_data.has("google_native")) {
                                String go_id = o_data.getString("google_native");
                                if (!go_id.equals("")) {
                                    AppConfig.nativeAdId = go_id;
                                }
                            }
                            if (o_data.has("google_native_banner")) {
                                String go_id = o_data.getString("google_native_banner");
                                if (!go_id.equals("")) {
                                    AppConfig.nativeBannerAdId = go_id;
                                }
                            }
                            if (o_data.has("google_mediam_rectengle")) {
                                String mID = o_data.getString("google_mediam_rectengle");
                                if (!mID.equals("")) {
                                    AppConfig.mediumRectangleAdId = mID;
                                }
                            }
                        } else {
                            AppConfig.appOpenAdId = "";
                            AppConfig.appOpenSplashAdId = "";
                            AppConfig.interstitialSplashAdId = "";
                            AppConfig.interstitialAdId = "";
                            AppConfig.nativeAdId = "";
                            AppConfig.nativeBannerAdId = "";
                            AppConfig.mediumRectangleAdId = "";
                        }
                    } else {

                        AppConfig.appOpenAdId = "";
                        AppConfig.appOpenSplashAdId = "";
                        AppConfig.interstitialSplashAdId = "";
                        AppConfig.interstitialAdId = "";
                        AppConfig.nativeAdId = "";
                        AppConfig.nativeBannerAdId = "";
                        AppConfig.mediumRectangleAdId = "";
                    }

                    // Reached on every parsed reply, including ads off and redirect. Later
                    // onCreate calls therefore skip the fetch, and onResume starts choosing ads.
                    AppConfig.configLoaded = true;


                    // When no medium-rectangle id was stored, the native ad fills adContainer;
                    // otherwise the banner is shown.
                    if (AppConfig.mediumRectangleAdId == "") {

                        loadNativeAd(MainActivity.this, adContainer);
                    } else {

                        loadBannerAd();

                    }

                    // AppConfig is initialized only while it has no ads instance, so repeated
                    // replies do not initialize it again.
                    if (AppConfig.adsInstance==null) {
                        AppConfig.initialize(MainActivity.this);

                    }

                } catch (JSONException e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Form fields for the POST body: fixed appkey, os, ver and device values, plus
                // this app's package name.
                Map<String, String> params = new HashMap<String, String>();
                params.put("appkey", "YOUR_APP_KEY");
                params.put("os", "android");
                params.put("ver", "7.6");
                params.put("pkg_name", getPackageName());
                params.put("device", "htc");

                return params;
            }
        };
        // Adding the request starts it, and the listeners above run later.
        requestQueue.add(stringRequest);
        cache.initialize();

    }

    public static final int defaultCode = 0;


    /**
     * Shows a native ad in the given container. A cached AppConfig.nativeAd is reused at once;
     * otherwise a loader for nativeAdId is built and fills the container when an ad arrives. A
     * click or a failure drops the cached ad, and a click also starts loading a fresh one into the
     * same container.
     */
    public final void loadNativeAd(Activity context, FrameLayout adContainer) {

        // Cleared first, so while a load is pending or after it fails the container shows nothing
        // old.
        adContainer.removeAllViews();
        if (AppConfig.nativeAd == null) {
            String unitid = AppConfig.nativeAdId;

            Preconditions.checkNotNull(this, "context cannot be null");
            ClientFactory clientFactory = ClientRegistry.instance.clientFactory;
            AdapterCreator adapterCreator = new AdapterCreator();
            Objects.requireNonNull(clientFactory);
            // The builder comes from the shared client factory, this activity and the native unit
            // id.
            NativeLoaderBuilder loaderBuilder = new NativeLoaderCall(clientFactory, this, unitid, adapterCreator).createBuilder(this, false);

            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public final void onNativeAdLoaded(NativeAd nativeAd) {
                    // The loaded ad is cached in AppConfig, so onResume and later screens can show
                    // it without a new load.
                    AppConfig.nativeAd = nativeAd;

                    // Each arrival inflates a fresh google_native_backpress view and replaces the
                    // container's contents.
                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                            .inflate(R.layout.google_native_backpress, null);
                    populateNativeAdView(AppConfig.nativeAd, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            };
            try {
                // If adding the listener fails, the warning is only logged and the load still goes
                // ahead.
                loaderBuilder.addNativeAdListener(new NativeAdListenerWrapper(loadedListener));
            } catch (RemoteException e) {
                AdLogger.logWarning("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public final void onAdClicked() {
                    // A click discards the shown ad and immediately requests a replacement for the
                    // same container.
                    AppConfig.nativeAd = null;
                    loadNativeAd(context, adContainer);
                    Log.e("Mira.....", "onAdClicked: ");
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure the cache is cleared and nothing is retried here; the next
                    // onResume starts a new load.
                    AppConfig.nativeAd = null;
                    Log.e("Mira.....", "onAdFailedToLoad: " + loadAdError);

                }
            };
            try {
                loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                AdLogger.logWarning("Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                // If building the remote loader fails, a RemoteLoader around a NativeLoader is
                // used instead, so the load call below still has a target.
                adLoader = new AdLoader(this, loaderBuilder.build(), RequestConverter.instance);
            } catch (RemoteException e) {
                AdLogger.logError("Failed to build AdLoader.", e);
                NativeLoader fallbackLoader = new NativeLoader();
                adLoader = new AdLoader(this, new RemoteLoader(fallbackLoader), RequestConverter.instance);
            }

            RequestBuilder requestBuilder = new RequestBuilder();
            // A fixed test device id is added to the request's test device list.
            requestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            BuiltRequest request = new BuiltRequest(requestBuilder);
            try {
                // The request is converted with this activity's context and sent, and the outcome
                // arrives through the listeners above.
                adLoader.loader.load(adLoader.requestConverter.convert(adLoader.context, request));
            } catch (RemoteException e2) {
                AdLogger.logError("Failed to load ad.", e2);
            }
        } else {
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.google_native_backpress, null);
            populateNativeAdView(AppConfig.nativeAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    /**
     * Shows the medium-rectangle banner in the mediumractad container. Until one banner has
     * loaded, each call creates a new AdView and starts loading it. After that, the cached AdView
     * is moved from its old parent into this screen's container.
     */
    public final void loadBannerAd() {

        RelativeLayout mediumBannerContainer = findViewById(R.id.mediumractad);

        // The flag is also false while a load is still pending, so a call made in that window
        // starts another AdView.
        if (!AppConfig.bannerLoaded) {
            AppConfig.bannerAdView = new AdView(MainActivity.this);
            AppConfig.bannerAdView.setAdUnitId(AppConfig.mediumRectangleAdId);

            AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();

            AdRequest adRequest = new AdRequest(adRequestBuilder);
            AdSize adSize = AdSize.MEDIUM_RECTANGLE;
            AppConfig.bannerAdView.setAdSize(adSize);
            // Added to the container before loading so it appears once filled, in place of any
            // banner an earlier unfinished load left there.
            mediumBannerContainer.removeAllViews();
            mediumBannerContainer.addView(AppConfig.bannerAdView);
            // The listener is attached after loadAd. It is the only code that sets bannerLoaded,
            // so only a completed load makes later calls reuse the view.
            AppConfig.bannerAdView.loadAd(adRequest);
            AppConfig.bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("aaaa", "banner onAdLoaded Fail: ");
                    AppConfig.bannerLoaded = false;

                }

                @Override
                public void onAdLoaded() {
                    Log.e("aaaa", "banner onAdLoaded: ");

                    AppConfig.bannerLoaded = true;
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdOpened() {
                }

            });

        } else {
            // If the flag is set but no view is cached, the container is left as it is.
            if (AppConfig.bannerAdView != null) {

                // detach the cached banner from its previous parent before reusing it
                if (AppConfig.bannerAdView.getParent() != null) {
                    ((ViewGroup) AppConfig.bannerAdView.getParent()).removeView(AppConfig.bannerAdView);
                }
                mediumBannerContainer.addView(AppConfig.bannerAdView);
            }
        }

    }

    /**
     * Binds a NativeAd's assets to the child views of a google_native_backpress layout and
     * registers the ad with the view. The layout must contain each id looked up here, because the
     * casts and the setText calls dereference them.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Media content is assigned only when the ad view reports a media view.
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Only a RemoteNativeAd is accepted here; any other NativeAd implementation fails the cast.
        RemoteNativeAd nativeAdRef = (RemoteNativeAd) nativeAd;

        // A missing icon removes the icon view from the layout (GONE), while a missing price or
        // store only hides its view and keeps its space (INVISIBLE).
        if (nativeAdRef.icon == null) {
            adView.getIconView().setVisibility(View.GONE);

        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdRef.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }


        // setNativeAd comes last, after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Builds the screen and sets up the rate and share buttons. It then takes one of two paths.
     * When online, it starts the update check and, if still needed, the remote config. When
     * offline, it shows the internet dialog and registers a receiver to do that work later.
     * Showing ads is left to the config response and to onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseAnalytics.getInstance(this);


        findViewById(R.id.rateapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page as a separate task that leaves no entry in this
                // app's history.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // When no app handles market links, the web store page opens instead.
                try {
                    MainActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }
            }
        });


        findViewById(R.id.shareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.shareApp(MainActivity.this);
            }
        });

        if (AppConfig.isNetworkAvailable(this)) {


            final AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(MainActivity.this);
            // Logs the result and, when an update is available, shows dialog_update_page. Its
            // later button dismisses the dialog, and its update button goes through
            // RateAppListener.
            appUpdaterUtils.listener = new AppUpdaterUtils.UpdateListener() {
                        @Override
                        public void onSuccess(Update update, Boolean isUpdateAvailable) {
                            Log.d("Latest Version", update.latestVersion);
                            Log.d("Latest Version Code", String.valueOf(update.latestVersionCode));
                            Log.d("Release notes", update.releaseNotes);
                            Log.d("URL", String.valueOf(update.url));
                            Log.d("Is update available?", Boolean.toString(isUpdateAvailable));

                            if (isUpdateAvailable) {

                                MainActivity activity = MainActivity.this;
                                Objects.requireNonNull(activity);

                                final Dialog dialog = new Dialog(activity);

                                LayoutInflater inflater = LayoutInflater.from(activity);
                                View dialogView = inflater.inflate(R.layout.dialog_update_page, null);

                                RelativeLayout btn_update = dialogView.findViewById(R.id.relative_update);
                                RelativeLayout btn_later = dialogView.findViewById(R.id.relative_later);

                                dialog.setContentView(dialogView);

                                dialog.show();
                                dialog.getWindow().setBackgroundDrawable(new
                                        ColorDrawable(activity.getResources().getColor(R.color.tr)));

                                btn_later.setOnClickListener(new DismissDialogListener(activity, dialog));
                                btn_update.setOnClickListener(new RateAppListener(activity, dialog));
                            }
                        }

                        @Override
                        public void onFailed(AppUpdaterError error) {
                            Log.d("AppUpdater Error", "Something went wrong");
                        }
                    };
            appUpdaterUtils.start();
            // Skipped when an earlier instance has already stored the config in AppConfig.
            if (!AppConfig.configLoaded) {
                loadRemoteConfig(MainActivity.this);
            }
        } else {
            try {
                internetDialog = new Dialog(this, R.style.UserDialog);
                internetDialog.setCancelable(false);
                internetDialog.setContentView(R.layout.dialog_internet);
                // Connectivity is checked again at each step, so the receiver is registered and
                // the dialog shown only while the device is still offline.
                if (!AppConfig.isNetworkAvailable(MainActivity.this)) {
                    try {
                        networkReceiver = new NetworkChangeReceiver();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        registerReceiver(networkReceiver, filter);
                    } catch (Exception exception) {
                    }

                }
                internetDialog.findViewById(R.id.img_views).setOnClickListener(new ConnectDismissListener(this, MainActivity.this));
                if (!AppConfig.isNetworkAvailable(MainActivity.this)) {
                    internetDialog.show();
                }
                internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            } catch (Exception e) {
                // Any failure while building the dialog is logged, and the screen carries on
                // without it.
                Log.e("swar", "Error" + e.getMessage());
            }
        }

        // Views are bound after the network branch; adContainer is read later by the ad callbacks
        // and by onResume.
        adContainer = findViewById(R.id.ads);

        settingsButton = findViewById(R.id.iv_setting);
        startButton = findViewById(R.id.ly_start);
        recordButton = findViewById(R.id.ly_my_record);


        settingsButton.setOnClickListener(new OpenSettingsListener(this));
        startButton.setOnClickListener(new OpenMixerListener(this));
        recordButton.setOnClickListener(new OpenRecordListener(this));
    }


    /**
     * Adds one to AppConfig.clickCount and opens ExitActivity. This activity does not finish
     * itself here.
     */
    @Override
    public void onBackPressed() {
        AppConfig.clickCount++;

        startActivity(new Intent(MainActivity.this, ExitActivity.class));
    }

    /**
     * A receiver still waiting for the network is let go with the screen.
     */
    @Override
    public void onDestroy() {
        // The field is null once the receiver has unregistered itself, which keeps it from being
        // unregistered twice.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    /**
     * Shows an ad each time the screen returns once config is loaded. On a first launch the fetch
     * is still pending at this point, so the config response shows the first ad instead.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AppConfig.configLoaded) {
            if (AppConfig.mediumRectangleAdId == "") {

                loadNativeAd(MainActivity.this, adContainer);
            } else {

                loadBannerAd();

            }
        }
    }

    /**
     * Reads the app's public store page for the text next to "Current Version". On the main
     * thread, it shows update_layout1 when that text differs from the installed versionName. The
     * returned JSONObject is always empty, and the result travels through newVersion.
     */
    @SuppressLint("StaticFieldLeak")
    public class VersionCheckTask extends AsyncTask<String, String, JSONObject> {

        public String newVersion;
        public String currentVersion;

        /**
         * value is the installed versionName that the store text is compared against.
         */
        public VersionCheckTask(String value, Context context) {
            currentVersion = value;
        }

        @Override
        public JSONObject doInBackground(String... params) {
            try {
                // Fetches the page with a 30-second timeout, a fixed desktop user agent and a
                // referrer. The hl=en parameter keeps the "Current Version" label in English so
                // the search below can match it.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id="
                        + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/bg5.0 (Windows; U; WindowsNT bg5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    Elements version = document.getElementsContainingOwnText("Current Version");
                    // Every sibling of every matching element overwrites newVersion, so the last
                    // sibling's text is the one kept.
                    for (Element description : version) {
                        if (description.siblingElements() != null) {
                            Elements sizeElements = description.siblingElements();
                            for (Element sizeElement : sizeElements) {
                                newVersion = sizeElement.text();
                            }

                        }
                    }
                }
            } catch (IOException e) {
                // An IO failure leaves newVersion null, and onPostExecute then shows nothing.
                e.printStackTrace();
            }

            return new JSONObject();
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            if (newVersion != null) {
                // The comparison ignores case, and any difference opens the dialog. For example,
                // installed "1.2" against store "1.3" shows it, and "1.2" against "1.2" does not.
                if (!currentVersion.equalsIgnoreCase(newVersion)) {

                    Dialog dialog = new Dialog(MainActivity.this, R.style.UserDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.update_layout1);
                    ImageView img1 = dialog.findViewById(R.id.update);
                    // The dialog's image uses the same RateAppListener as the update dialog in
                    // onCreate.
                    img1.setOnClickListener(new RateAppListener(MainActivity.this, dialog));
                    dialog.show();
                }
            }
            super.onPostExecute(jsonObject);
        }
    }

    /**
     * Registered only on the offline path. It acts on the first broadcast where a Wi-Fi or mobile
     * network is available and AppConfig confirms connectivity. It then runs the version check and
     * any pending config load, dismisses the internet dialog and unregisters itself.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        public boolean firstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (firstReceive) {
                    firstReceive = false;
                }
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                // Both checks must pass; otherwise the broadcast is ignored and the receiver keeps
                // waiting for the next one.
                if (mWifi.isAvailable() || mobile.isAvailable()) {
                    if (AppConfig.isNetworkAvailable(context)) {

                        MainActivity activity = MainActivity.this;
                        PackageManager manager = activity.getPackageManager();
                        PackageInfo info = null;
                        try {
                            info = manager.getPackageInfo(
                                    MainActivity.this.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Without package info this throws, and the outer catch logs it while the
                        // receiver stays registered.
                        Objects.requireNonNull(info);
                        String version = info.versionName;
                        // Runs on the first broadcast that finds the device online; the
                        // receiver is unregistered after it.
                        new VersionCheckTask(version, activity).execute();


                        // Skipped if another instance has already loaded the config.
                        if (!AppConfig.configLoaded) {
                            loadRemoteConfig(MainActivity.this);
                        }


                        internetDialog.dismiss();
                        // Its work is done once online, so later broadcasts start nothing more.
                        unregisterReceiver(this);
                        networkReceiver = null;
                    }


                }
            } catch (Exception e) {
                // Any exception is logged; the receiver keeps its registration and handles the
                // next broadcast.
                Log.e("Devon", "Error" + e.getMessage());
            }
        }
    }

}
