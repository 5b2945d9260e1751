/*
 * Implemented by the editing activity, so that FilterPanel can get a small copy of the current
 * picture for its thumbnails.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.graphics.Bitmap;

/**
 * Gives a square copy of the picture being edited, w px wide, or null when it can't be made.
 */
interface ScaledBitmapProvider {

    Bitmap createScaledBitmap(int w);
}
