/*
 * CachedBitmap for one url and request size; the constructor keeps the bitmap only.
 */
package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Cached bitmap decoded from a url at a request size (the cache key holds both).
 */
class SizedBitmap extends CachedBitmap {

	SizedBitmap(String url, int requestSize, Bitmap bitmap) {
		super(bitmap);
	}
}
