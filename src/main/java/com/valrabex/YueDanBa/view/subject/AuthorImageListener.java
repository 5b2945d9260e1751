/*
 * Image load hook for the subject header's author image. Each loaded bitmap is resized to 36 by 36
 * dp and turned into a round bitmap, while a null bitmap is passed through as null.
 */
package com.valrabex.YueDanBa.view.subject;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.ImageLoadListener;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.DimenUtils;

class AuthorImageListener extends ImageLoadListener {
    final SubjectHeader header;

    AuthorImageListener(SubjectHeader header) {
        this.header = header;
    }

    @Override
    public Bitmap processBitmap(String url, Bitmap bitmap) {
        return bitmap == null ? null : BitmapUtils.toRoundBitmap(BitmapUtils.resizeBitmap(bitmap, DimenUtils.dpToPx(36), DimenUtils.dpToPx(36)));
    }
}
