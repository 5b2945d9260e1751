/*
 * EditText whose only constructor is the attribute one, so FontManager.applyTypeface runs after
 * the XML attributes are applied.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrabex.YueDanBa.helper.FontManager;

/**
 * EditText in the app font (FontManager).
 */
public class BantangFontEdit extends EditText {

    public BantangFontEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.applyTypeface(this);
    }
}
