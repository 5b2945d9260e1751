/*
 * Keeps a list of bitmap stickers, each with its own matrix from bitmap to view coordinates; the
 * list order is the drawing order, with the last sticker on top. ACTION_DOWN picks a mode: delete,
 * transform through the bottom-right control, or drag of the topmost sticker under the finger.
 * ACTION_MOVE then applies that mode to the selected sticker's matrix using the previous touch
 * position. onDraw paints every sticker, then the border and the controls at the selected
 * sticker's mapped corners.
 */
package com.valrabex.YueDanBa.view.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers laid over the photo. The selected sticker can be dragged, and its corner controls
 * delete it (top left) or scale and rotate it (bottom right).
 */
public class StickerView extends View {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_TRANSFORM = 2;

    /**
     * List order is z-order: drawn first to last, hit-tested last to first.
     */
    private final List<Sticker> stickers = new ArrayList<Sticker>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    private final float controlRadius = DimenUtils.dpToPx(12);
    /**
     * In the shown code this is always an element of stickers or null.
     */
    private Sticker selected;
    private boolean showControls = true;
    private boolean showBorder = true;
    private boolean editable = true;
    private int mode = MODE_NONE;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DimenUtils.dpToPx(1));
        linePaint.setColor(Color.WHITE);
    }

    /**
     * @param controls draw the delete and transform controls of the selected sticker
     * @param border   draw the frame around the selected sticker
     */
    public void setStickerControls(boolean controls, boolean border) {
        showControls = controls;
        showBorder = border;
        invalidate();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Resetting the mode stops a gesture already in progress; the selection is kept.
        mode = MODE_NONE;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Adds the sticker in the middle, a third of the view wide, and selects it.
     */
    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(bitmap);
        // The view must already be laid out, since its width sets the scale; a 900-wide view and a
        // 150-wide bitmap give a scale of 2, so the sticker is 300 px wide.
        float scale = getWidth() / 3f / bitmap.getWidth();
        sticker.matrix.postScale(scale, scale);
        // Centres the scaled bitmap; in the example x = (900 - 300) / 2 = 300.
        sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, bitmapPaint);
        }
        if (selected == null) {
            return;
        }
        // The corners come back as top left, top right, bottom right, bottom left, so c[0..1] is
        // the delete control and c[4..5] the transform control, matching the hit tests in
        // onTouchEvent.
        float[] c = selected.corners();
        if (showBorder) {
            borderPath.reset();
            borderPath.moveTo(c[0], c[1]);
            borderPath.lineTo(c[2], c[3]);
            borderPath.lineTo(c[4], c[5]);
            borderPath.lineTo(c[6], c[7]);
            borderPath.close();
            canvas.drawPath(borderPath, linePaint);
        }
        if (showControls) {
            // Controls are circles centred on the corners, so they follow the sticker's rotation;
            // the white cross and ring use the border's stroke paint.
            float r = controlRadius;
            // delete: a cross in a red circle
            controlPaint.setColor(0xFFE94709);
            canvas.drawCircle(c[0], c[1], r, controlPaint);
            canvas.drawLine(c[0] - r / 2, c[1] - r / 2, c[0] + r / 2, c[1] + r / 2, linePaint);
            canvas.drawLine(c[0] + r / 2, c[1] - r / 2, c[0] - r / 2, c[1] + r / 2, linePaint);
            // scale and rotate: a ring in a dark circle
            controlPaint.setColor(0xFF333333);
            canvas.drawCircle(c[4], c[5], r, controlPaint);
            canvas.drawCircle(c[4], c[5], r / 2, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to the views underneath while editing is off.
        if (!editable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                // Controls are hit-tested only while they are drawn, so hiding them also turns off
                // delete and transform.
                if (selected != null && showControls) {
                    float[] c = selected.corners();
                    // Delete is checked first; on a sticker so small that both corners are in
                    // reach, a tap deletes it.
                    if (near(x, y, c[0], c[1])) {
                        stickers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    }
                    if (near(x, y, c[4], c[5])) {
                        mode = MODE_TRANSFORM;
                    }
                }
                // With no control hit, the topmost sticker under the finger is selected; tapping
                // empty space clears the selection.
                if (mode == MODE_NONE) {
                    selected = findSticker(x, y);
                    if (selected != null) {
                        // the touched sticker comes to the front
                        stickers.remove(selected);
                        stickers.add(selected);
                        mode = MODE_DRAG;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // The delta is taken from the previous event; lastX is stored on every event,
                    // including ACTION_DOWN, so the first move is measured from the down point.
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                } else if (mode == MODE_TRANSFORM) {
                    transform(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The gesture ends here but the selection stays.
                mode = MODE_NONE;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Scales and rotates the selected sticker about its centre by the move of the control.
     */
    private void transform(float x, float y) {
        float[] center = selected.center();
        // The distances from the sticker centre to the previous and current touch give the scale
        // ratio, and their angles give the rotation, so the control works like a handle about the
        // centre.
        double lastDist = Math.hypot(lastX - center[0], lastY - center[1]);
        double dist = Math.hypot(x - center[0], y - center[1]);
        // Within 1 px of the centre the ratio and angle are unstable, so the step is skipped; the
        // previous position still advances.
        if (lastDist < 1 || dist < 1) {
            return;
        }
        // With the centre at (0,0), a last touch at (100,0) and a current touch at (0,150), the
        // scale is 1.5 and the angle is 90 degrees.
        float scale = (float) (dist / lastDist);
        // The atan2 difference can pass 180 degrees across the negative x axis, but -270 degrees
        // and +90 degrees rotate the same way.
        double angle = Math.toDegrees(Math.atan2(y - center[1], x - center[0]) - Math.atan2(lastY - center[1], lastX - center[0]));
        selected.matrix.postScale(scale, scale, center[0], center[1]);
        // Both steps pivot on the same centre, which therefore stays fixed on screen.
        selected.matrix.postRotate((float) angle, center[0], center[1]);
    }

    private boolean near(float x, float y, float px, float py) {
        // A touch within 1.5 times the drawn radius counts, which is a larger target than the
        // circle.
        return Math.hypot(x - px, y - py) <= controlRadius * 1.5f;
    }

    private Sticker findSticker(float x, float y) {
        // Maps the touch into each sticker's bitmap space with the inverse matrix, so rotated
        // stickers are hit-tested by their real shape rather than a bounding box.
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            point[0] = x;
            point[1] = y;
            // A matrix that cannot be inverted, such as one with zero scale, makes its sticker
            // untouchable.
            if (sticker.matrix.invert(inverse)) {
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.bitmap.getWidth() && point[1] <= sticker.bitmap.getHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    private static final class Sticker {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** corners on screen: top left, top right, bottom right, bottom left */
        float[] corners() {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float[] points = {0, 0, w, 0, w, h, 0, h};
            matrix.mapPoints(points);
            return points;
        }

        float[] center() {
            float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            matrix.mapPoints(point);
            return point;
        }
    }
}
