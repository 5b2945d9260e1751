package com.rentalor.util;

/**
 * 同 {@link SpanUtils}<br>
 */
public class TextStyleUtils {

	public static CharSequence createStyledText(String text, int sizeSp, int color, boolean bold) {
		return SpanUtils.createSpan(text, sizeSp, color, bold);
	}
}
