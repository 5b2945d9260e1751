/*
 * Reference-counted bitmap whose state moves from new to used on retain and to recycled on the
 * last release. Example: the memory cache and a load task both retain (count 2); the task releases
 * (1); eviction releases (0), recycling the bitmap.
 */
package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * A bitmap shared by the memory cache and the views. Each holder retains it once and releases it
 * when done; the last release recycles the bitmap.
 */
public abstract class CachedBitmap {
	/** never retained yet */
	static final int STATE_NEW = 0;
	/** retained by at least one holder */
	static final int STATE_USED = 1;
	/** released by all holders and recycled */
	static final int STATE_RECYCLED = 2;

	private final Bitmap bitmap;
	private int refCount;
	private int state = STATE_NEW;

	protected CachedBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public synchronized int getState() {
		return state;
	}

	public synchronized void retain() {
		refCount++;
		state = STATE_USED;
	}

	public synchronized void release() {
		// A release before any retain, or after recycling, does nothing, so an extra release
		// cannot recycle twice.
		if (state != STATE_USED) {
			return;
		}
		if (--refCount <= 0) {
			refCount = 0;
			state = STATE_RECYCLED;
			bitmap.recycle();
		}
	}
}
