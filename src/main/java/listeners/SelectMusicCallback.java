/*
 * Forwards a tapped list position from MusicAdapter to SelectMusicActivity.finishWithSelection,
 * always passing false as the second argument.
 */
package listeners;

import com.evvoro.musicmixplayer.djmixer.Activity.SelectMusicActivity;

import musicui.MusicAdapter;

public class SelectMusicCallback implements MusicAdapter.PositionListener{
    public final SelectMusicActivity activity;
    public SelectMusicCallback(SelectMusicActivity instance){activity = instance;}
    @Override
    public void onPosition(int position) {
        activity.finishWithSelection(position,false);
    }
}
