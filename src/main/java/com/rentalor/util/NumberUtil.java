package com.rentalor.util;

/**
 * 数字解析<br>
 */
public class NumberUtil {

	public static int parseInt(String text) {
		return parseInt(text, 0);
	}

	/** @return def when the text is null or not an integer */
	public static int parseInt(String text, int def) {
		if (text == null) {
			return def;
		}
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** @return 0 when the text is null or not a number */
	public static float parseFloat(String text) {
		if (text == null) {
			return 0f;
		}
		try {
			return Float.parseFloat(text.trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}
}
