/*
 * Launches system activities (camera capture, phone call, SMS composer, URL viewer) and reports
 * whether the launch returned without an exception. The call, SMS and URL helpers start from the
 * application context rather than an Activity, so they set FLAG_ACTIVITY_NEW_TASK, which openUrl
 * does only when asked.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.rentalor.context.ExApplication;

import java.io.File;

public class IntentUtils {

	public static boolean captureImage(Activity activity, File file, int requestCode) {
		boolean result = false;
		if (file != null) {
			try {
				Intent picIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera app writes the photo to this file URI; the caller receives the
				// outcome in onActivityResult with the same requestCode.
				Uri uri = Uri.fromFile(file);
				picIntent.putExtra("orientation", 0);
				picIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				activity.startActivityForResult(picIntent, requestCode);
				result = true;
			} catch (Exception e) {
				if (DebugLog.isEnabled()) {
					DebugLog.e("startCameraActivityForResult", e.toString());
				}
			}
		}

		return result;
	}

	/**
	 * 
	 * @param number
	 *            URL格式为:tel:10086
	 */
	public static boolean callPhone(Uri number) {
		boolean result = false;
		try {
			// ACTION_CALL dials directly and needs the CALL_PHONE permission; a refusal throws
			// SecurityException, which is caught and reported as false.
			Intent intent = new Intent(Intent.ACTION_CALL, number);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ExApplication.getContext().startActivity(intent);
			result = true;
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static boolean sendSms(String phoneNumber, String sms) {
		boolean result = false;
		try {
			// A null number becomes a bare smsto: URI, which opens the composer with no recipient,
			// and a null body becomes empty text.
			Intent itSms = new Intent();
			itSms.setAction(Intent.ACTION_SENDTO);// 设置Action
			// Data设置URI标识
			itSms.setData(Uri.parse("smsto:" + StringUtils.nullToEmpty(phoneNumber)));
			// 设置short message数据
			itSms.putExtra("sms_body", StringUtils.nullToEmpty(sms));
			itSms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ExApplication.getContext().startActivity(itSms);
			result = true;
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 
	 * @param newTask
	 *            是否需要另启一个Task
	 */
	public static boolean openUrl(String url, boolean newTask) {
		boolean result = false;
		try {
			// A null url makes Uri.parse throw, which is caught and returned as false.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Without this flag a start from the application context normally throws, which the
			// catch also turns into false.
			if (newTask) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			ExApplication.getContext().startActivity(intent);
			result = true;
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
