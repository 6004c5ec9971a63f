/*
 * Passes the bound row's position to the adapter's PositionListener on a tap; the listener must
 * already be set.
 */
package musicui;

import android.view.View;

public class MusicSelectClick implements View.OnClickListener {

    private final MusicAdapter adapter;
    private final int position;

    public MusicSelectClick(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPosition(position);
    }
}
