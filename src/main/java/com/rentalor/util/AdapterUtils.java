package com.rentalor.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 系统版本兼容工具<br>
 */
public class AdapterUtils {

	/** API 16 (setBackground) or newer. */
	public static boolean isSdkSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/** Sets the view's background; null clears it. */
	@SuppressWarnings("deprecation")
	public static void setDrawable(View view, Drawable drawable) {
		if (isSdkSupported()) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/** same as setDrawable */
	public static void setBackground(View view, Drawable drawable) {
		setDrawable(view, drawable);
	}
}
