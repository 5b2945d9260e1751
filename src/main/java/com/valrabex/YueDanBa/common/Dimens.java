/*
 * Pixel sizes fixed when the interface is first initialized; later changes to Screen.metrics do
 * not reach them.
 */
package com.valrabex.YueDanBa.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes in px. They are read once, the first time they are used, from Screen.metrics, which
 * BanTangApp.onCreate sets to the application's display metrics.
 */
public interface Dimens {

    int screenWidth = Screen.metrics.widthPixels;
    int screenHeight = Screen.metrics.heightPixels;
    /**
     * Rounds to nearest: density 1.5 gives 2 for oneDp, and (int) 3.5 = 3 for twoDp.
     */
    int oneDp = (int) (Screen.metrics.density + 0.5f);
    int twoDp = (int) (2 * Screen.metrics.density + 0.5f);

    final class Screen {
        public static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    }
}
