/*
 * Draws a drawable-resource image vertically centred in its line of text. getSize reports the
 * drawable's width and rewrites the line's font metrics so the line is about as tall as the image.
 * draw then shifts the canvas so the image sits midway between the line's top and bottom.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, 
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();

        canvas.save();

        // Centres the image in the top..bottom band, using bounds.bottom as the image height. For
        // example, top 0, bottom 60 and bounds.bottom 40 give (60 - 40) / 2 + 0 = 10.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;

        // The save/restore pair around this translate keeps the shift from affecting anything
        // drawn after this span.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {

        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Ascent and descent straddle the baseline with a combined span of about the drawable
            // height, shifted up by a quarter of the font height. For example, drHeight 40 and
            // fontHeight 20 give descent 20 - 5 = 15 and ascent -(20 + 5) = -25, a span of 40.
            fm.descent = drHeight / 2 - fontHeight / 4;
            fm.bottom = fm.descent;

            fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.top = fm.ascent;
        }

        // Returns bounds.right as the span's width, which equals the image width when the bounds
        // start at x = 0.
        return rect.right;
    }
}
