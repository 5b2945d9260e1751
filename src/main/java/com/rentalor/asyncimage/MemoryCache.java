/*
 * LRU cache limited by total bitmap bytes rather than by entry count.
 */
package com.rentalor.asyncimage;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Memory LRU sized in bytes. An entry leaving the cache, or put again over itself, gives back one
 * retain of the cache.
 */
class MemoryCache extends LruCache<String, CachedBitmap> {

	MemoryCache(ImageLoader loader, int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, CachedBitmap value) {
		Bitmap bitmap = value.getBitmap();
		// Bytes per row times rows; e.g. a 1000x750 ARGB_8888 bitmap has 4000-byte rows, 3000000
		// bytes.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, CachedBitmap oldValue, CachedBitmap newValue) {
		// Called on eviction, removal and replacement alike.
		oldValue.release();
	}
}
