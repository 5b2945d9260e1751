/*
 * Both constructors call FontManager.applyTypeface right after super, so the app font is set
 * whether the view comes from code or from XML attributes.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrabex.YueDanBa.helper.FontManager;

/**
 * TextView in the app font (FontManager).
 */
public class BantangFontText extends TextView {

    public BantangFontText(Context context) {
        super(context);
        FontManager.applyTypeface(this);
    }

    public BantangFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.applyTypeface(this);
    }
}
