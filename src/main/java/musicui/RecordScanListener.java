package musicui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Shares a recording once the media scanner has given it a content uri. The adapter argument is
 * not stored.
 */
public class RecordScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;

    public RecordScanListener(RecordAdapter adapter, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share Sound File"));
    }
}
