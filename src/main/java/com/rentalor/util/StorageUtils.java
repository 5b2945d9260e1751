package com.rentalor.util;

import android.content.Context;

import com.rentalor.context.ExApplication;

import java.io.File;

/**
 * 应用缓存目录<br>
 */
public class StorageUtils {

	/** External cache dir (readable by share targets) when mounted, else the internal one. */
	public static File getCacheDir() {
		Context context = ExApplication.getContext();
		File dir = context.getExternalCacheDir();
		return dir != null ? dir : context.getCacheDir();
	}

	public static File getCacheFile(String name) {
		return new File(getCacheDir(), name);
	}
}
