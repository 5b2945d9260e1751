/*
 * Converts density-independent pixels to pixels with the app's display density.
 */
package com.rentalor.util;

import com.rentalor.context.ExApplication;

/**
 * 尺寸相关工具<br>
 */
public class DimenUtils {

	public static int dpToPx(float dp) {
		final float scale = ExApplication.getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dp * scale + 0.5f);
	}

}
