/*
 * Limits a text field's content to maxLength as measured by StringUtils.getLength, rejecting,
 * keeping or trimming each edit.
 */
package com.rentalor.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 根据文本长度进行过滤 <br>
 * 
 */
public class LengthInputFilter implements InputFilter {
	private int maxLength; // 最大长度限制

	public LengthInputFilter(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int dValue = StringUtils.getLength(dest.toString()); // 原字符串长度
		int sValue = StringUtils.getLength(source.toString()); // 输入字符串长度
		// 旧内容被替换掉的长度
		int maybeReplaced = StringUtils.getLength(dest.subSequence(dstart, dend).toString());
		// dValue becomes the measured length of the text after the edit: old length plus inserted
		// length minus the replaced span's length.
		dValue += sValue - maybeReplaced;
		// keep counts how many source characters may stay; null accepts the input unchanged, an
		// empty string rejects it, and otherwise the source is cut to its first keep characters.
		int keep = (maxLength - (dest.length() - (dend - dstart))) - dValue;
		if (keep <= 0) {
			return "";
		} else if (keep >= end - start) {
			return null; // 保留原始输入
		} else {
			return source.subSequence(start, start + keep);// 截断字符串
		}

	}

}
