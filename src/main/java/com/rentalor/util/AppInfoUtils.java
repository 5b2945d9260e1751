/*
 * Reads this app's own package info through the application context; each getter catches any
 * failure, prints its stack trace only when debug logging is on, and returns a fallback instead: 1
 * for the version code, an empty string for the version name, 0 for the first install time.
 */
package com.rentalor.util;

import android.content.Context;

import com.rentalor.context.ExApplication;

public class AppInfoUtils {

	public static int getVersionCode() {
		int versionCode = 1;
		try {
			Context context = ExApplication.getContext();
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			if (DebugLog.isEnabled()) { 
				e.printStackTrace();
			}
		}
		return versionCode;
	}

	public static String getVersionName() {
		String version = "";
		try {
			Context context = ExApplication.getContext();
			version = StringUtils.nullToEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				e.printStackTrace();
			}
		}
		return version;
	}

	/**
	 * firstInstallTime is in milliseconds since the epoch, so the fallback 0 reads as the epoch
	 * itself.
	 */
	public static long getFirstInstallTime() {
		long time = 0;
		try {
			Context context = ExApplication.getContext();
			time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				e.printStackTrace();
			}
		}
		return time;
	}

}
