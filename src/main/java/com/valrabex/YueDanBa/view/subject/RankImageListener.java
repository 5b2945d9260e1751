/*
 * Image load hook for the header's rank image. Each loaded bitmap is resized to 36 by 36 dp and
 * made round, while a null bitmap stays null.
 */
package com.valrabex.YueDanBa.view.subject;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.ImageLoadListener;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.DimenUtils;

class RankImageListener extends ImageLoadListener {
    final SubjectHeader header;

    RankImageListener(SubjectHeader header) {
        this.header = header;
    }

    @Override
    public Bitmap processBitmap(String url, Bitmap bitmap) {
        return bitmap == null ? null : BitmapUtils.toRoundBitmap(BitmapUtils.resizeBitmap(bitmap, DimenUtils.dpToPx(36), DimenUtils.dpToPx(36)));
    }
}
