// Stand-in for the app-update checker. The store is a server this machine lacks, so the source is the system property app.update.url: the URL of a JSON file with latestVersion, latestVersionCode, releaseNotes and url.
package appupdater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Each start() spawns a thread that reads and parses the JSON and compares it with the installed
 * package; the outcome or any exception is posted to the main thread for whatever listener is set
 * by then. A higher latestVersionCode means an update, and with equal codes any differing version
 * name counts as one.
 */
public class AppUpdaterUtils {
    private static final String SOURCE_PROPERTY = "app.update.url";

    private final Context context;
    public UpdateListener listener;

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    // Starts the check on a background thread; the listener hears the answer on the main thread.
    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Update update = readLatest();
                    final boolean available = isNewer(update);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(update, available);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailed(new AppUpdaterError(e));
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private Update readLatest() throws Exception {
        String source = System.getProperty(SOURCE_PROPERTY);
        if (source == null || source.isEmpty()) {
            throw new IOException("System property " + SOURCE_PROPERTY + " is not set");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(source).openStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONObject json = new JSONObject(bytes.toString("UTF-8"));
        Update update = new Update();
        update.latestVersion = json.getString("latestVersion");
        update.latestVersionCode = json.getInt("latestVersionCode");
        update.releaseNotes = json.optString("releaseNotes", "");
        update.url = json.has("url") ? new URL(json.getString("url")) : null;
        return update;
    }

    @SuppressWarnings("deprecation")
    private boolean isNewer(Update update) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        long installedCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        if (update.latestVersionCode != installedCode) {
            return update.latestVersionCode > installedCode;
        }
        return !update.latestVersion.equals(info.versionName);
    }
}
