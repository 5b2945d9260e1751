/*
 * The cancelled flag is volatile because cancel comes from the main thread while run works on a
 * pool thread. run checks it before starting, after the download and again inside each posted
 * callback, and it consults the memory cache before decoding when cache is set.
 */
package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Loads one image off the main thread: downloads an http(s) url into the disk cache when it is
 * not there, decodes it through the loader, lets the callback transform it, stores it in the
 * memory cache when asked, and reports back on the main thread. A cancelled task reports nothing
 * more.
 */
class ImageLoadTask implements Runnable {
	private final ImageLoader loader;
	private final String url;
	private final int requestSize;
	private final boolean cache;
	private final String tag;
	private final ImageLoadCallback callback;
	private volatile boolean cancelled;

	ImageLoadTask(ImageLoader loader, String url, int requestSize, boolean cache, String tag, ImageLoadCallback callback) {
		this.loader = loader;
		this.url = url;
		this.requestSize = requestSize;
		this.cache = cache;
		this.tag = tag;
		this.callback = callback;
	}

	/**
	 * Reports the start, then runs the load on the calling thread when sync, else on the loader's
	 * executor.
	 */
	void start(boolean sync) {
		// onLoadStart runs on the caller's thread, so start belongs on the main thread.
		callback.onLoadStart(url);
		if (sync) {
			run();
		} else {
			loader.executor.execute(this);
		}
	}

	void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		if (cancelled) {
			return;
		}
		int error = 0;
		if (BitmapDecoder.isHttpUrl(url) && !loader.diskCache.contains(url)) {
			error = loader.diskCache.download(url, this);
		}
		CachedBitmap result = null;
		if (error == 0 && !cancelled) {
			// With caching on, a memory hit skips decoding; otherwise decode runs, which also
			// stores its result.
			result = cache ? loader.getFromMemory(url, requestSize, tag) : null;
			if (result == null) {
				result = decode();
			}
		}
		// Held until the main thread has shown it, so an eviction in between cannot recycle it.
		if (result != null) {
			result.retain();
		}
		final CachedBitmap bitmap = result;
		final int errorCode = error;
		loader.executor.post(new Runnable() {
			@Override
			public void run() {
				// A cancelled task skips the callbacks but still releases below, keeping the
				// retain above balanced.
				if (!cancelled) {
					if (errorCode != 0) {
						callback.onLoadError(url, errorCode);
					}
					callback.onLoadResult(url, bitmap);
					// An error arrives first, then a null result and finished with false.
					callback.onLoadFinished(url, bitmap != null);
				}
				if (bitmap != null) {
					bitmap.release();
				}
			}
		});
	}

	private CachedBitmap decode() {
		CachedBitmap decoded = loader.loadBitmap(url, requestSize, tag, false);
		if (decoded == null) {
			return null;
		}
		Bitmap transformed = callback.transformBitmap(url, decoded.getBitmap());
		// A null from the transform fails the load without caching anything.
		if (transformed == null) {
			return null;
		}
		if (transformed != decoded.getBitmap()) {
			// A new bitmap from the transform gets its own wrapper, so the cache keeps the
			// transformed image under this url and size.
			decoded = new SizedBitmap(url, requestSize, transformed);
		}
		if (cache) {
			loader.putBitmap(url, requestSize, tag, decoded);
		}
		return decoded;
	}

	void publishProgress(final int percent) {
		loader.executor.post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					callback.onLoadProgress(url, percent);
				}
			}
		});
	}
}
