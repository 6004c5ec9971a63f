// Stand-in for the VU meter view: level bars that jump while it runs and lie flat when stopped.
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.Random;

public class VuMeterView extends View {
    private static final int BARS = 4;
    private static final long FRAME_MS = 100;

    // 1 while the bars move; 0 holds them where they are.
    public int state;

    private final float[] levels = new float[BARS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public VuMeterView(Context context) {
        super(context);
        paint.setColor(Color.GREEN);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    // Sets the bars moving.
    public void resume(boolean animate) {
        state = 1;
        invalidate();
    }

    // Stops the bars and lays them flat.
    public void stop(boolean animate) {
        state = 0;
        Arrays.fill(levels, 0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != 0) {
            for (int i = 0; i < BARS; i++) {
                levels[i] = random.nextFloat();
            }
            postInvalidateDelayed(FRAME_MS);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / (float) BARS;
        float gap = slot / 5f;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BARS; i++) {
            float left = getPaddingLeft() + i * slot + gap / 2f;
            float top = bottom - Math.max(1f, levels[i] * height);
            canvas.drawRect(left, top, left + slot - gap, bottom, paint);
        }
    }
}
