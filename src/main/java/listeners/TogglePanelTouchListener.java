/*
 * Opens or closes the loop panel on each press, deciding by loopLayout's visibility. Opening
 * switches the sync icon to its selected image, resets the groove pad icon and both equalizer
 * tints, hides the speed, disc, equalizer and extra-sound layouts, and shows the loop panel.
 * Closing resets the sync icon, shows the speed and disc rows, and hides the loop panel along with
 * both slip dialogs.
 */
package listeners;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;
import com.evvoro.musicmixplayer.djmixer.R;

public class TogglePanelTouchListener implements View.OnTouchListener{
    public final MixerActivity activity;
    public TogglePanelTouchListener(MixerActivity instance){activity=instance;}

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only the press acts, so a tap whose release reaches here too acts once.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // An open loop panel is closed, along with both slip dialogs.
        if (activity.loopLayout.getVisibility()==View.VISIBLE){
            activity.syncButton.setImageResource(R.drawable.nic_refresh);
            activity.speedLayout1.setVisibility(View.VISIBLE);
            activity.speedLayout2.setVisibility(View.VISIBLE);
            activity.disc1Layout.setVisibility(View.VISIBLE);
            activity.disc2Layout.setVisibility(View.VISIBLE);
            activity.loopLayout.setVisibility(View.GONE);
            activity.slipDialogLayout1.setVisibility(View.GONE);
            activity.slipDialogLayout2.setVisibility(View.GONE);
        }
        else {
            // The selected sync image marks the loop panel as open, while the other toggles' icons
            // are reset to unselected.
            activity.syncButton.setImageResource(R.drawable.nic_refresh_select);
            activity.groovePad.setImageResource(R.drawable.nic_extra_sound);
            activity.equalizerButton1.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY );
            activity.equalizerButton2.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY );
            activity.speedLayout1.setVisibility(View.GONE);
            activity.speedLayout2.setVisibility(View.GONE);
            activity.disc1Layout.setVisibility(View.GONE);
            activity.disc2Layout.setVisibility(View.GONE);
            activity.equalizerLayout.setVisibility(View.GONE);
            activity.extraSoundLayout.setVisibility(View.GONE);
            // Shown last, once the equalizer and extra-sound panels are hidden, so only one of the
            // three is open.
            activity.loopLayout.setVisibility(View.VISIBLE);
        }
        // Not consumed.
        return false;
    }

}
