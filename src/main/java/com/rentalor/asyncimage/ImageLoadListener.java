/*
 * View-facing listener with empty defaults, so a subclass overrides only the steps it cares about.
 */
package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Listener of the load steps of an AsyncImageView. Every method is a no-op by default.
 */
public abstract class ImageLoadListener {
	public void onLoadStart(String url) {
	}

	public void onLoadProgress(String url, int percent) {
	}

	public void onLoadResult(String url, boolean success) {
	}

	public void onLoadFinished(String url, boolean success) {
	}

	public void onLoadError(String url, int errorCode) {
	}

	/**
	 * Called off the main thread with each newly decoded bitmap. It hands over to processBitmap,
	 * which subclasses override.
	 */
	public Bitmap transformBitmap(String url, Bitmap bitmap) {
		return processBitmap(url, bitmap);
	}

	/**
	 * Runs on the same background thread as transformBitmap, so it must not touch views.
	 */
	public Bitmap processBitmap(String url, Bitmap bitmap) {
		return bitmap;
	}
}
