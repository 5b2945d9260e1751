/*
 * Clickable span that draws its text in the paint's link colour without an underline; it also
 * stores a string, and its onClick takes no action.
 */
package com.valrabex.YueDanBa.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class PlainLinkSpan extends ClickableSpan {

    String text;

    public PlainLinkSpan(String text) {
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This replaces ClickableSpan's default drawing, which would also underline the text.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
