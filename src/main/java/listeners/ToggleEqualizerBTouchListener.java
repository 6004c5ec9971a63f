/*
 * Switches the mixer between its deck view and the equalizer panel on each press, using
 * equalizerLayout's visibility as the only state. Opening colors both equalizer buttons with
 * disc1_color and disc2_color and hides every other panel, including the loop, extra-sound and
 * slip layouts. It also resets the groove pad and sync icons so no other toggle looks selected.
 * Closing shows the speed and disc rows again and whitens both buttons.
 */
package listeners;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;
import com.evvoro.musicmixplayer.djmixer.R;

/**
 * Same toggle as ToggleEqualizerATouchListener; only the log message differs.
 */
public class ToggleEqualizerBTouchListener implements View.OnTouchListener{
    public final MixerActivity activity;
    public ToggleEqualizerBTouchListener(MixerActivity instance){activity=instance;}

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Only the press acts, so a tap whose release reaches here too acts once.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Log.e("aaaaaa", "onTouch: selectB");
        // Closing resets both equalizer buttons to white.
        if (activity.equalizerLayout.getVisibility()==View.VISIBLE){
            activity.equalizerButton1.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY );
            activity.equalizerButton2.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY );
            activity.speedLayout1.setVisibility(View.VISIBLE);
            activity.speedLayout2.setVisibility(View.VISIBLE);
            activity.disc1Layout.setVisibility(View.VISIBLE);
            activity.disc2Layout.setVisibility(View.VISIBLE);
            activity.equalizerLayout.setVisibility(View.GONE);
        }
        else {
            // The other toggles' icons are set to unselected because their panels are about to be
            // hidden.
            activity.groovePad.setImageResource(R.drawable.nic_extra_sound);
            activity.syncButton.setImageResource(R.drawable.nic_refresh);
            activity.equalizerButton1.setColorFilter(ContextCompat.getColor(activity, R.color.disc1_color), PorterDuff.Mode.MULTIPLY );
            activity.equalizerButton2.setColorFilter(ContextCompat.getColor(activity, R.color.disc2_color), PorterDuff.Mode.MULTIPLY );
            activity.speedLayout1.setVisibility(View.GONE);
            activity.speedLayout2.setVisibility(View.GONE);
            activity.disc1Layout.setVisibility(View.GONE);
            activity.disc2Layout.setVisibility(View.GONE);
            activity.extraSoundLayout.setVisibility(View.GONE);
            activity.loopLayout.setVisibility(View.GONE);
            activity.slipDialogLayout1.setVisibility(View.GONE);
            // Hiding both slip dialogs here keeps them from showing over the equalizer.
            activity.slipDialogLayout2.setVisibility(View.GONE);
            // Made visible last, after every competing panel is hidden.
            activity.equalizerLayout.setVisibility(View.VISIBLE);
        }
        // Not consumed.
        return false;
    }
}
