// Stand-in for the Google Mobile Ads SDK's banner view: an empty frame whose every load reports no fill.
package u2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    private b_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    // Loads an ad. The failure is posted, so a listener set right after this call still hears it.
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(new k_2("No fill."));
                }
            }
        });
    }
}
