/*
 * Bitmap drawable that skips drawing once its bitmap is recycled, since drawing a recycled bitmap
 * throws; the view simply shows nothing there.
 */
package com.rentalor.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap drawable that draws nothing once its bitmap has been recycled, so a view still holding
 * it after the cache let the bitmap go does not crash.
 */
public class BitmapDrawableWrapper extends BitmapDrawable {

	/**
	 * The bitmap-only BitmapDrawable constructor is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	public BitmapDrawableWrapper(Bitmap bitmap) {
		super(bitmap);
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		if (bitmap != null && !bitmap.isRecycled()) {
			super.draw(canvas);
		}
	}
}
