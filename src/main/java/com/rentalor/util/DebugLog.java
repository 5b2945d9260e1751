package com.rentalor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.rentalor.context.ExApplication;

/**
 * 日志工具, 仅在可调试(debuggable)的构建中输出<br>
 */
public class DebugLog {
	private static final String TAG = "DebugLog";
	private static Boolean enabled;

	public static boolean isEnabled() {
		if (enabled == null) {
			Context context = ExApplication.getContext();
			if (context == null) {
				return false;
			}
			enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		}
		return enabled;
	}

	/** same as isEnabled */
	public static boolean isDebug() {
		return isEnabled();
	}

	public static void log(String msg) {
		debug(TAG, msg);
	}

	public static void d(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		if (isEnabled()) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (isEnabled()) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		error(tag, msg);
	}

	public static void error(String tag, String msg) {
		if (isEnabled()) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
