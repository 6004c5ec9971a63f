/*
 * Rescales input into the matching breakpoint span, interpolates there, and maps the result back
 * into that span.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * Applies the wrapped interpolator separately within each segment between consecutive breakpoints.
 */
public class SegmentedInterpolator implements Interpolator {

  public TimeInterpolator interpolator;
  public float[] breakpoints;

  public SegmentedInterpolator(TimeInterpolator interpolator, float... breakpoints) {
    this.interpolator = interpolator;
    this.breakpoints = breakpoints;
  }

  @Override
  public float getInterpolation(float input) {
    if (breakpoints.length > 1) {
      for (int i = 0; i < breakpoints.length - 1; i++) {
        float startpoint = breakpoints[i];
        float endpoint = breakpoints[i + 1];
        float interval = endpoint - startpoint;

        // The first matching span wins, so a shared breakpoint belongs to the earlier one; with
        // breakpoints {0, 0.5, 1} and input 0.75, the local fraction is 0.5 and the result is
        // f(0.5)*0.5+0.5.
        if (input >= startpoint && input <= endpoint)
          return interpolator.getInterpolation((input - startpoint) / interval) * interval + startpoint;
      }
    }
    // Reached with fewer than two breakpoints or input outside every span.
    return interpolator.getInterpolation(input);
  }
}
