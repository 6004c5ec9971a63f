/*
 * Stops and saves the mixer's recording one second after the view is touched, then shows the
 * record control again in place of the stop control. The work is posted through the UI thread to a
 * main-looper handler. If there is a recorder, it is stopped and released, the field is cleared
 * and a "saved" toast appears. With no recorder, only the two layouts are swapped.
 */
package listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evvoro.musicmixplayer.djmixer.Activity.MixerActivity;

public class StopRecordingTouchListener implements View.OnTouchListener{
    public final MixerActivity activity;
    public StopRecordingTouchListener(MixerActivity instance){activity=instance;}
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch event schedules its own run, not just the press. A later run finds
        // mediaRecorder already null and only resets the layouts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The delayed work runs on the main looper, so the recorder and views are changed
                // on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (activity.mediaRecorder != null) {
                                activity.mediaRecorder.stop();
                                activity.mediaRecorder.release();
                                // Clearing the field sends later runs into the branch that only
                                // swaps layouts.
                                activity.mediaRecorder = null;
                                Toast.makeText(activity, "Recording Saved.", Toast.LENGTH_LONG).show();
                                activity.recordLayout.setVisibility(View.VISIBLE);
                                activity.stopRecordLayout.setVisibility(View.GONE);
                            } else {
                                activity.recordLayout.setVisibility(View.VISIBLE);
                                activity.stopRecordLayout.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            // Every path ends with the record button shown and the stop button
                            // hidden, and a recorder whose stop failed is released all the same.
                            if (activity.mediaRecorder != null) {
                                activity.mediaRecorder.release();
                                activity.mediaRecorder = null;
                            }
                            Toast.makeText(activity, "Please wait...", Toast.LENGTH_SHORT).show();
                            activity.recordLayout.setVisibility(View.VISIBLE);
                            activity.stopRecordLayout.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
            }
        });
        // Returns false, so the event is not consumed and the view's own touch handling still
        // runs.
        return false;
    }
}
