/*
 * Asks the media scanner to index the clicked recording; with no MIME types given, the type comes
 * from the file's extension, and RecordScanListener gets the result once the scan finishes.
 */
package musicui;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.view.View;

public class RecordShareClick implements View.OnClickListener {

    private final int position;
    private final RecordAdapter adapter;

    public RecordShareClick(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position =position;
    }

    @Override
    public void onClick(View v) {

        Activity activity = adapter.activity;
        final String path = adapter.paths.get(position);
        MediaScannerConnection.scanFile(activity, new String[]{path}, null,
                new RecordScanListener(adapter, activity));
    }
}
