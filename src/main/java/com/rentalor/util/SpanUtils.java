package com.rentalor.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 富文本工具<br>
 */
public class SpanUtils {

	/** The text in the given size (sp) and color, bold if asked. */
	public static CharSequence createSpan(String text, int sizeSp, int color, boolean bold) {
		SpannableString span = new SpannableString(text);
		int end = span.length();
		span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (bold) {
			span.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
