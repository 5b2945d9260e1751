/*
 * Steps a load task reports, in order: start, progress while downloading, an error if one
 * occurred, the result, then finished.
 */
package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Callback of an image load task. Every method but transformBitmap runs on the main thread.
 */
interface ImageLoadCallback {
	void onLoadStart(String url);

	void onLoadProgress(String url, int percent);

	/** bitmap is null when the load failed */
	void onLoadResult(String url, CachedBitmap bitmap);

	void onLoadFinished(String url, boolean cache);

	void onLoadError(String url, int errorCode);

	/** runs on the loading thread, before the bitmap is cached */
	Bitmap transformBitmap(String url, Bitmap bitmap);
}
