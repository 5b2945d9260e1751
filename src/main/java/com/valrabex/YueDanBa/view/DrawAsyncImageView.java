/*
 * Draws the loaded picture first, then a translucent black band across the bottom holding one line
 * of white text. Nothing is drawn over the picture when the text is null or empty.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DimenUtils;

/**
 * AsyncImageView that draws a caption on a dark band over the bottom of the picture.
 */
public class DrawAsyncImageView extends AsyncImageView {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private String drawText;

    public DrawAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DimenUtils.dpToPx(14));
        bandPaint.setColor(0x66000000);
    }

    public void setDrawText(String drawText) {
        this.drawText = drawText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(drawText)) {
            return;
        }
        int padding = DimenUtils.dpToPx(10);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative, so descent minus ascent is the full line height; one padding is
        // added, giving half a padding above and below the text.
        float bandHeight = fm.descent - fm.ascent + padding;
        canvas.drawRect(0, getHeight() - bandHeight, getWidth(), getHeight(), bandPaint);
        // The text gets the view width minus left and right padding; longer captions are cut at
        // the end with an ellipsis.
        CharSequence text = TextUtils.ellipsize(drawText, textPaint, getWidth() - padding * 2, TextUtils.TruncateAt.END);
        // The baseline sits half a padding above the bottom, minus the descent, so descenders stay
        // inside the band.
        canvas.drawText(text, 0, text.length(), padding, getHeight() - padding / 2f - fm.descent, textPaint);
    }
}
