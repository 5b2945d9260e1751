/*
 * Device, screen, window and network queries built on the application context. Most calls catch
 * failures and return a fallback such as false, an empty string or a dp-based height; the status
 * bar height is computed once when the class loads and kept in a constant.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.rentalor.context.ExApplication;

import java.lang.reflect.Field;

public class SystemUtils {

	public static int getScreenWidth() {
		return ExApplication.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return ExApplication.getContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static void setStatusBarColor(Activity activity, int color) {
		// Window.setStatusBarColor exists only from API 21, so older versions skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * Same as setStatusBarColor but takes a color resource id.
	 */
	public static void setStatusBarColorRes(Activity activity, int colorRes) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
		}
	}

	/**
	 * @param translucent
	 *            设置状态栏是否透明
	 * @param useSystemBar4KitKat
	 *            强制在Android 4.4上也启用
	 * @return 是否成功设置
	 */
	public static boolean setTranslucentStatusBar(Activity activity, boolean translucent, boolean useSystemBar4KitKat) {
		boolean result = false;
		// Translucent status needs API 19; on API 19 and 20 it is applied only when
		// useSystemBar4KitKat is set, and from API 21 always.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				if (useSystemBar4KitKat || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (translucent) {
						// Both flags are added or cleared as a pair, so the translucent and opaque
						// states stay symmetric.
						activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					} else {
						activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					}
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static int getStatusBarHeightFromResources() {
		int statusBarHeight;
		try {
			// Looks up the internal status_bar_height dimen id by reflection and resolves it to
			// pixels; any failure falls back to 25 dp, which is 50 px at density 2.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = ExApplication.getContext().getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
			statusBarHeight = DimenUtils.dpToPx(25);
		}
		return statusBarHeight;
	}

	/**
	 * Evaluated once when the class initializes, so ExApplication's context must be available by
	 * the first use of SystemUtils.
	 */
	public final static int statusBarHeight = getStatusBarHeightFromResources();

	public static long getMaxMemory() {
		// The largest heap size in bytes that the VM will try to use.
		return Runtime.getRuntime().maxMemory();
	}

	public static String getDeviceModel() {
		return StringUtils.nullToEmpty(Build.MODEL);
	}

	public static String getOsVersion() {
		return StringUtils.nullToEmpty(Build.VERSION.RELEASE);
	}

	public static String getDeviceId() {
		String deviceId = "";
		try {
			Context context = ExApplication.getContext();
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the READ_PHONE_STATE permission; a SecurityException or missing
			// service lands in the catch and yields an empty string, while an empty id falls back
			// to Settings.Secure ANDROID_ID.
			deviceId = telephonyManager.getDeviceId();
			if (StringUtils.isEmpty(deviceId)) {
				deviceId = StringUtils.nullToEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
			}
		} catch (Exception e) {
			e.printStackTrace();
			deviceId = "";
		}
		return deviceId;
	}

	public static boolean isWeiboInstalled() {
		boolean result = false;
		try {
			PackageInfo packageInfo = ExApplication.getContext().getPackageManager().getPackageInfo("com.sina.weibo", 0);
			// Counts as installed only when the version name's first character is above '2': "3.0"
			// passes and "2.5" fails, and a null or empty version name throws and gives false.
			if (packageInfo != null && packageInfo.versionName.charAt(0) > '2') {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isPackageInstalled(String packageName) {
		boolean result = false;
		try {
			if (!StringUtils.isEmpty(packageName)) {
				// getPackageInfo throws NameNotFoundException for an absent package, which the
				// catch turns into false.
				PackageInfo packageInfo = ExApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
				if (packageInfo != null) {
					result = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) ExApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		// A null active network means there is no connection at all.
		return info != null && info.isAvailable();
	}

	/**
	 * @see {@link #isNetworkAvailable()}
	 */
	public static boolean isNetworkUnavailable() {
		ConnectivityManager connMgr = (ConnectivityManager) ExApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		// Exact negation of isNetworkAvailable, repeating the same lookup.
		return info == null || !info.isAvailable();
	}

}
