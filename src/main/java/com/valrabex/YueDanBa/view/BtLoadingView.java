/*
 * Draws itself on a timer while loading: each onDraw paints the dots and, if still loading,
 * schedules the next frame after STEP_MS.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * Loading indicator: a row of dots with one highlighted dot moving along. Invisible until
 * startLoading.
 */
public class BtLoadingView extends View {

    private static final int DOTS = 4;
    private static final long STEP_MS = 150;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;

    public BtLoadingView(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    public void startLoading() {
        loading = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stopLoading() {
        loading = false;
        // Clearing loading ends the redraw loop at the next frame.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) DOTS;
        // Width 200, height 40: slot 50, radius 20, and dot centers at 25, 75, 125 and 175.
        float radius = Math.min(slot, getHeight()) / 2f;
        // Derived from the clock, not a counter: an uptime of 1000 ms gives 1000 / 150 = 6, and 6
        // % 4 = 2, the third dot.
        int current = (int) ((SystemClock.uptimeMillis() / STEP_MS) % DOTS);
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == current ? 0xFFE94709 : 0xFFDDDDDD);
            canvas.drawCircle(slot * i + slot / 2f, getHeight() / 2f, radius, paint);
        }
        if (loading) {
            postInvalidateDelayed(STEP_MS);
        }
    }
}
