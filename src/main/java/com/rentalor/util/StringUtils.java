package com.rentalor.util;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具<br>
 */
public class StringUtils {
	private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	/** same as nullToEmpty */
	public static String filterNull(String text) {
		return nullToEmpty(text);
	}

	public static String trimToEmpty(String text) {
		return text == null ? "" : text.trim();
	}

	public static boolean isEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Extra width of the text: the number of characters outside Latin-1, each of which counts as two
	 * (LengthInputFilter adds the character count itself).
	 */
	public static int getLength(String text) {
		int count = 0;
		if (text != null) {
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) > 0xff) {
					count++;
				}
			}
		}
		return count;
	}

	/** File path of a file:// uri; other text is taken as a path already. */
	public static String getFilePath(String uri) {
		if (uri != null && uri.startsWith("file://")) {
			return Uri.parse(uri).getPath();
		}
		return uri;
	}

	/** The first number in a price text such as "¥ 12.50", or "" when there is none. */
	public static String parsePrice(String text) {
		if (text == null) {
			return "";
		}
		Matcher m = NUMBER.matcher(text);
		return m.find() ? m.group() : "";
	}
}
