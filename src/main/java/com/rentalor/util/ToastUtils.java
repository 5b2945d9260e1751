package com.rentalor.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rentalor.context.ExApplication;

/**
 * Toast工具(应用Context), show 与 showToast 相同<br>
 */
public class ToastUtils {

	public static void show(final CharSequence text) {
		if (StringUtils.isEmpty(text)) {
			return;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					show(text);
				}
			});
			return;
		}
		Toast.makeText(ExApplication.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void show(int resId) {
		show(ExApplication.getContext().getText(resId));
	}

	public static void showToast(CharSequence text) {
		show(text);
	}

	public static void showToast(int resId) {
		show(resId);
	}
}
