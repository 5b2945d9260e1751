package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Cached bitmap decoded from a url at a request size.
 */
class SizedBitmap extends CachedBitmap {
	final String url;
	final int requestSize;

	SizedBitmap(String url, int requestSize, Bitmap bitmap) {
		super(bitmap);
		this.url = url;
		this.requestSize = requestSize;
	}
}
