package com.valrabex.lib.log;

import android.content.Context;

import com.rentalor.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

/**
 * 统计: records each event and error and hands it to Umeng analytics.
 */
public class AppLog {

	private static final String TAG = "AppLog";

	private static String channel = "";

	public static void setChannel(String channel) {
		AppLog.channel = channel == null ? "" : channel;
	}

	public static void onEvent(Context context, String eventId) {
		if (DebugLog.isEnabled()) {
			DebugLog.info(TAG, "event " + eventId + " channel=" + channel);
		}
		MobclickAgent.onEvent(context, eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		if (DebugLog.isEnabled()) {
			DebugLog.info(TAG, "event " + eventId + "/" + label + " channel=" + channel);
		}
		MobclickAgent.onEvent(context, eventId, label);
	}

	public static void report(Context context, Throwable error) {
		if (DebugLog.isEnabled()) {
			DebugLog.error(TAG, "error " + error + " channel=" + channel);
		}
		MobclickAgent.reportError(context, error);
	}

	public static void reportError(Context context, String error) {
		if (DebugLog.isEnabled()) {
			DebugLog.error(TAG, "error " + error + " channel=" + channel);
		}
		MobclickAgent.reportError(context, error);
	}
}
