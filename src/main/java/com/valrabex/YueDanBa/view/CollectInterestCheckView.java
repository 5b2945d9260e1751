/*
 * Check box drawn entirely in onDraw: an outlined circle when unchecked, and a filled circle with
 * a stroked check path when checked. setChecked passes only real state changes to a
 * CollectInterestCheckListener built in the constructor.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Round check box of an interest cell: a tap toggles it; checked draws a check mark in a red
 * circle.
 */
public class CollectInterestCheckView extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();
    private OnCheckedChangeListener redrawListener;

    public CollectInterestCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tap toggles the check.
        setClickable(true);
        redrawListener = new CollectInterestCheckListener(this);
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before super.setChecked, because afterwards isChecked already equals checked.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Null while the super constructor runs.
        if (changed && redrawListener != null) {
            redrawListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        // A 48 px view gives stroke 4 and radius 20, so the outline stays inside the bounds.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        paint.setStrokeWidth(stroke);
        if (!isChecked()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFDDDDDD);
            canvas.drawCircle(cx, cy, r, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE94709);
        canvas.drawCircle(cx, cy, r, paint);
        // Style and color are set again before each shape because one paint is reused for all of
        // them.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        checkPath.reset();
        // With r = 20, the mark runs from (cx-10, cy) down to (cx-2.5, cy+6.7) and up to (cx+10,
        // cy-6.7).
        checkPath.moveTo(cx - r / 2f, cy);
        checkPath.lineTo(cx - r / 8f, cy + r / 3f);
        checkPath.lineTo(cx + r / 2f, cy - r / 3f);
        canvas.drawPath(checkPath, paint);
    }
}
