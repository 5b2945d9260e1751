/*
 * Maps an integer status to one of three labels on a white-text oval. Status 5 also turns the oval
 * gray and disables the view; every other value, including 0, uses the orange-red fill.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.valrabex.YueDanBa.R;

/**
 * Round sign-in button. Status 3 = signing in, 5 = signed (no more taps), else ready.
 */
public class FlowButton extends BantangFontText {

    private static final int STATUS_SIGNING = 3;
    private static final int STATUS_SIGNED = 5;

    private final GradientDrawable background = new GradientDrawable();

    public FlowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        background.setShape(GradientDrawable.OVAL);
        setBackgroundDrawable(background);
        // The constructor sets the ready state, so the label and fill are set before any caller
        // changes them.
        setStatus(0);
    }

    public void setStatus(int status) {
        if (status == STATUS_SIGNING) {
            setText(R.string.flow_signing);
        } else if (status == STATUS_SIGNED) {
            setText(R.string.flow_signed);
        } else {
            setText(R.string.flow_sign_in);
        }
        background.setColor(status == STATUS_SIGNED ? 0xFFCCCCCC : 0xFFE94709);
        // Only the signed status blocks taps; the signing status 3 stays enabled.
        setEnabled(status != STATUS_SIGNED);
    }
}
