/*
 * Turns a Calendar's instant into text with SimpleDateFormat, using either a given pattern or the
 * default year-month-day form.
 */
package com.rentalor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类<br>
 */
public class DateUtils {

	public static String formatDate(Calendar cal) {
		return formatDateWithPattern(cal, "yyyy-MM-dd");
	}

	public static String formatDateWithPattern(Calendar cal, String pattern) {
		// A new formatter is built on each call with the default locale and time zone, so the
		// Calendar's own time zone is not used.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(new Date(cal.getTimeInMillis()));
	}

}
