/*
 * Swaps width and height at each stage (measure, size change, draw), so a standard horizontal
 * SeekBar lays itself out along the view's height. Touches are mapped by their distance from the
 * bottom edge.
 */
package com.evvoro.musicmixplayer.djmixer.Model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar turned upright: it is drawn rotated a quarter turn and its top end is the maximum.
 */
public class MixerVerticalSeekBar extends AppCompatSeekBar {

    public MixerVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass sees a bar whose length is this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures with the specs swapped, and the result is swapped back so the
        // parent gets an upright view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating -90 degrees and shifting by the height brings the rotated track back into view,
        // with its start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The floor of 1 avoids dividing by zero before the first layout.
                int height = Math.max(getHeight(), 1);
                float fromBottom = Math.min(Math.max(height - event.getY(), 0), height);
                // For example, height 200, max 100 and a touch at y 50 give fromBottom 150 and
                // progress 75. Touches above or below the view clamp to max or to 0.
                setProgress(Math.round(getMax() * fromBottom / height));
                // Passes through the swapped size path again so the superclass re-places the thumb
                // for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        // Every action on an enabled bar is consumed, so this view keeps the rest of the gesture.
        return true;
    }
}
