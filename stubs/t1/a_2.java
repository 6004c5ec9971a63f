// Stand-in for the app-update checker. The store is a server this machine lacks, so the source is the system property app.update.url: the URL of a JSON file with latestVersion, latestVersionCode, releaseNotes and url.
package t1;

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

public class a_2 {
    private static final String SOURCE_PROPERTY = "app.update.url";

    private final Context context;
    public b_2 b;

    public interface b_2 {
        void a(w1.b_2 update, Boolean isUpdateAvailable);

        void b(u1.a_2 error);
    }

    public a_2(Context context) {
        this.context = context;
    }

    // Starts the check on a background thread; the listener b hears the answer on the main thread.
    public void a() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final w1.b_2 update = readLatest();
                    final boolean available = isNewer(update);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (b != null) {
                                b.a(update, available);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (b != null) {
                                b.b(new u1.a_2(e));
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private w1.b_2 readLatest() throws Exception {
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
        w1.b_2 update = new w1.b_2();
        update.a = json.getString("latestVersion");
        update.b = json.getInt("latestVersionCode");
        update.c = json.optString("releaseNotes", "");
        update.d = json.has("url") ? new URL(json.getString("url")) : null;
        return update;
    }

    @SuppressWarnings("deprecation")
    private boolean isNewer(w1.b_2 update) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        long installedCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        if (update.b != installedCode) {
            return update.b > installedCode;
        }
        return !update.a.equals(info.versionName);
    }
}
