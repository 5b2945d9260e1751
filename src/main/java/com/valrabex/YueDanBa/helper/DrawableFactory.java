/*
 * Builds rounded-corner GradientDrawable backgrounds in red, gray and white, either stroked or
 * filled. Every call returns a new instance, so changing one drawable does not affect another. The
 * gray outline and red fill variants read colors through BanTangApp's context, so that context
 * must be available. The others use fixed ARGB literals, and the fixed-radius ones take oneDp from
 * the implemented Dimens interface.
 */
package com.valrabex.YueDanBa.helper;

import android.graphics.drawable.GradientDrawable;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.common.Dimens;

public class DrawableFactory implements Dimens {

    public static GradientDrawable createRedOutlineDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // Stroke width is 1 pixel; the corner radius is twice oneDp.
        drawable.setStroke(1, 0xFFE94709);
        drawable.setCornerRadius(oneDp * 2);
        return drawable;
    }

    /**
     * cornerRadius goes straight to setCornerRadius, which takes pixels, so callers supply an
     * already-converted value.
     */
    public static GradientDrawable createRedFillDrawable(int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(BanTangApp.getContext().getResources().getColor(R.color.bg_common_btn_red));
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public static GradientDrawable createRedPillDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFE94709);
        drawable.setCornerRadius(oneDp * 2);
        return drawable;
    }

    public static GradientDrawable createGrayOutlineDrawable(int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, BanTangApp.getContext().getResources().getColor(R.color.stroke_common_btn_gray));
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public static GradientDrawable createWhiteFillDrawable(int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
