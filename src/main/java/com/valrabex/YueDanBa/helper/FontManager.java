/*
 * Lazily loads one typeface from the app's assets and keeps it in a static field shared by
 * getTypeface and applyTypeface. The asset is read once and reused until resetTypeface clears the
 * field. If loading fails the field stays null, so the next call tries to load again.
 */
package com.valrabex.YueDanBa.helper;

import android.graphics.Typeface;
import android.widget.TextView;

import com.rentalor.util.DebugLog;
import com.valrabex.YueDanBa.BanTangApp;

public class FontManager {

    private static Typeface typeface;

    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = loadTypeface();
        }
        return typeface;
    }

    /**
     * If loading fails, the view keeps its current typeface instead of being set to null.
     */
    public static void applyTypeface(TextView textView) {
        if (typeface == null) {
            typeface = loadTypeface();
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
        } else {
            textView.setTypeface(typeface);
        }
    }

    public static void resetTypeface() {
        typeface = null;
    }

    /**
     * A failure is logged only when debug logging is enabled; either way it is reported as a null
     * return.
     */
    private static Typeface loadTypeface() {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(BanTangApp.getContext().getAssets(), "FZLT_Light.TTF");
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                DebugLog.error(FontManager.class.getSimpleName(), "initFZLTFont error msg = " + e.getMessage());
            }
        }
        return typeface;
    }
}
