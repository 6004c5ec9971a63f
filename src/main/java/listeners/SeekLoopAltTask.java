/*
 * A Runnable that holds player playerIndex of the static MixerActivity.musicPlayers array in a
 * loop for as long as the activity's disc2SlipPressed flag stays false. It returns only when that
 * flag is set.
 */
package listeners;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;

public class SeekLoopAltTask implements Runnable{
    public final MixerActivity activity;
    public final int startPos;
    public final int step;
    public final int playerIndex;

    public SeekLoopAltTask(MixerActivity instance, int pos, int step, int i) {
        this.activity=instance;
        this.startPos = pos;
        this.step = step;
        this.playerIndex = i;

    }

    @Override
    public void run() {
        // Jumps back whenever playback passes startPos + step, until the flag is set
        while (!activity.disc2SlipPressed) {
            if (startPos + step <= MixerActivity.musicPlayers[playerIndex].getCurrentPosition()) {
                // It jumps to startPos - step, so the loop spans twice the step. For example,
                // startPos 5000 and step 1000 jump back to 4000 each time the position reaches
                // 6000.
                MixerActivity.musicPlayers[playerIndex].seekTo(startPos - step);
            }
        }
    }
}
