/*
 * Shows one drawable through a single matrix that every gesture edits. resetMatrix rebuilds that
 * matrix whenever the drawable, the size or the clip mode changes. Drags in onTouchEvent and
 * pinches in onScale post changes onto it, and applyBounds then shifts it back into place. The
 * minScale value found by resetMatrix is the zoom floor, and four times that value is the ceiling.
 * onDraw shades the area outside the square, and getClippedBitmap replays the same matrix on an
 * offscreen canvas.
 */
package com.valrabex.YueDanBa.view.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Photo view that zooms (pinch) and pans (drag). With clipping enabled a square frame as wide as
 * the view sits in its middle, the photo always covers it and getClippedBitmap cuts it out.
 */
public class PImagePhotoView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MAX_ZOOM = 4f;

    private final Matrix photoMatrix = new Matrix();
    private final RectF clipRect = new RectF();
    private final RectF photoRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private boolean clipEnabled;
    /**
     * Stays 1 until a drawable with a size has been fitted.
     */
    private float minScale = 1f;
    private float lastX, lastY;
    /**
     * -1 means no pointer is tracked, so findPointerIndex returns -1 and moves are ignored.
     */
    private int activePointerId = -1;

    public PImagePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes ImageView use setImageMatrix; other types compute their
        // own matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Fits the photo: it covers the clip frame when clipping, else it fits inside the view.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0; onSizeChanged calls this again once a real size is known.
        if (w == 0 || h == 0) {
            return;
        }
        // The frame is a centred square on the shorter side; a 1080x1920 view gives a clipRect of
        // (0, 420, 1080, 1500).
        float side = Math.min(w, h);
        clipRect.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        // clipRect is set even without a drawable so onDraw can outline it; drawables with no
        // intrinsic size leave the old matrix in place.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        RectF target = clipEnabled ? clipRect : new RectF(0, 0, w, h);
        // When clipping, the larger ratio makes the photo cover the frame; otherwise the smaller
        // ratio fits it inside. A 2000x1000 photo on a 1080 frame gets max(0.54, 1.08) = 1.08 and
        // becomes 2160x1080.
        minScale = clipEnabled ? Math.max(target.width() / dw, target.height() / dh)
                : Math.min(target.width() / dw, target.height() / dh);
        photoMatrix.setScale(minScale, minScale);
        // Centres the scaled photo on the target; for the 2160x1080 example in a 1080x1920 view
        // this translates by (540 - 1080, 960 - 540) = (-540, 420).
        photoMatrix.postTranslate(target.centerX() - dw * minScale / 2f, target.centerY() - dh * minScale / 2f);
        setImageMatrix(photoMatrix);
    }

    /**
     * The shown code only applies uniform scale and translation, so MSCALE_X equals the current
     * zoom.
     */
    private float currentScale() {
        float[] values = new float[9];
        photoMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the photo over the clip frame (or centred inside the view when smaller than it).
     */
    private void applyBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // The intrinsic bounds are mapped through the matrix to get the photo's rectangle in view
        // coordinates.
        photoRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        photoMatrix.mapRect(photoRect);
        RectF bounds = clipEnabled ? clipRect : new RectF(0, 0, getWidth(), getHeight());
        float dx = 0;
        float dy = 0;
        // On each axis a photo no larger than the bounds is centred; otherwise the edge that has
        // moved inside the bounds is pulled back. For example, a photo left edge at 30 with a
        // bounds left edge at 0 gives dx = -30.
        if (photoRect.width() <= bounds.width()) {
            dx = bounds.centerX() - photoRect.centerX();
        } else if (photoRect.left > bounds.left) {
            dx = bounds.left - photoRect.left;
        } else if (photoRect.right < bounds.right) {
            dx = bounds.right - photoRect.right;
        }
        if (photoRect.height() <= bounds.height()) {
            dy = bounds.centerY() - photoRect.centerY();
        } else if (photoRect.top > bounds.top) {
            dy = bounds.top - photoRect.top;
        } else if (photoRect.bottom < bounds.bottom) {
            dy = bounds.bottom - photoRect.bottom;
        }
        photoMatrix.postTranslate(dx, dy);
        setImageMatrix(photoMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        // The detector sees every event first, so isInProgress is current when the move is handled
        // below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Continue the drag with a pointer that stays down.
                int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                activePointerId = event.getPointerId(index);
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                // Dragging is skipped during a pinch, so the pinch's focus-point scaling is not
                // mixed with a pan.
                if (index >= 0 && !scaleDetector.isInProgress()) {
                    photoMatrix.postTranslate(event.getX(index) - lastX, event.getY(index) - lastY);
                    applyBounds();
                }
                // The last position is still updated during a pinch, so the drag continues without
                // a jump when the pinch ends.
                if (index >= 0) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = currentScale();
        float factor = detector.getScaleFactor();
        // The zoom is clamped between minScale and four times minScale. With minScale 1.08, a
        // current scale of 4.0 and a factor of 1.2, the wanted 4.8 is capped at 4.32.
        float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
        // postScale multiplies, so the clamped target becomes a relative factor; 4.32 / 4.0 =
        // 1.08.
        factor = target / scale;
        // Scaling about the focus keeps the point between the fingers fixed, and applyBounds then
        // restores coverage.
        photoMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        applyBounds();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true tells the detector to keep delivering onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipEnabled) {
            // The four strips are the top, the bottom, and the left and right between them, so no
            // area is shaded twice.
            canvas.drawRect(0, 0, getWidth(), clipRect.top, maskPaint);
            canvas.drawRect(0, clipRect.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, maskPaint);
            canvas.drawRect(clipRect.right, clipRect.top, getWidth(), clipRect.bottom, maskPaint);
            canvas.drawRect(clipRect, framePaint);
        }
    }

    /**
     * The part of the photo inside the clip frame as a width x width bitmap (white where the photo
     * does not reach), or null when there is no photo or memory runs out.
     */
    public Bitmap getClippedBitmap(int width) {
        Drawable d = getDrawable();
        // clipRect is empty until the view has been laid out with a size.
        if (d == null || clipRect.isEmpty()) {
            return null;
        }
        try {
            // ARGB_8888 takes 4 bytes per pixel, so a width of 1080 needs about 4.7 MB; an
            // OutOfMemoryError is a Throwable and is caught below.
            Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            // The canvas transforms apply to drawing in reverse order: photoMatrix maps the
            // drawable to view space, the translate moves the frame's top left to the origin, and
            // the scale maps the frame side to width. A 1080 frame with width 540 gives a scale of
            // 0.5.
            float scale = width / clipRect.width();
            canvas.scale(scale, scale);
            canvas.translate(-clipRect.left, -clipRect.top);
            canvas.concat(photoMatrix);
            // Sets the drawable's bounds to its intrinsic size, which is the space photoMatrix was
            // built for.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            d.draw(canvas);
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }
}
