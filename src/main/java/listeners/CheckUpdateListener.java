package listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evvoro.musicmixplayer.djmixer.Activity.SettingActivity;
import com.evvoro.musicmixplayer.djmixer.R;

/**
 * Settings button handler; shows a toast when the flag says current, otherwise an update dialog.
 */
public class CheckUpdateListener implements View.OnClickListener {
    public final SettingActivity activity;
    public CheckUpdateListener(SettingActivity instance) {
        this.activity = instance;
    }
    @Override
    public void onClick(View view) {
        t1.a_2 appUpdaterUtils = new t1.a_2(activity);
        // The callback is assigned before a() is called below; keep that order.
        appUpdaterUtils.b = new t1.a_2.b_2() {
            @Override
            public void a(w1.b_2 api, Boolean isUpdateAvailable) {
                Log.d("Latest Version", api.a);
                Log.d("Latest Version Code", String.valueOf(api.b));
                Log.d("Release notes", api.c);
                Log.d("URL", String.valueOf(api.d));
                Log.d("Is update available?", Boolean.toString(isUpdateAvailable));
                // isUpdateAvailable is unboxed here, so it must not be null.
                if (!isUpdateAvailable) {
                    Toast.makeText(activity, "Your app is upto date", Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialog dialog = new Dialog(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_page, null);
                RelativeLayout updateLayout = dialogView.findViewById(R.id.relative_update);
                RelativeLayout laterLayout = dialogView.findViewById(R.id.relative_later);
                dialog.setContentView(dialogView);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.tr)));
                // Both buttons close the dialog; only the update button then opens the store page.
                laterLayout.setOnClickListener(new CancelUpdateDialogListener(activity, dialog));
                updateLayout.setOnClickListener(new UpdateDialogListener(activity, dialog));
            }

            @Override
            public void b(u1.a_2 error) {
                // Failures are only logged; the user sees no message.
                Log.d("AppUpdater Error", "Something went wrong");
            }
        };
        appUpdaterUtils.a();
    }
}
