/*
 * Image load hook for the extra avatars that SubjectHeader adds in a row. Each loaded bitmap is
 * resized to 40 by 40 dp and made round, while a null bitmap is returned as null.
 */
package com.valrabex.YueDanBa.view.subject;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.ImageLoadListener;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.DimenUtils;

class AvatarListener extends ImageLoadListener {
    final SubjectHeader header;

    AvatarListener(SubjectHeader header) {
        this.header = header;
    }

    @Override
    public Bitmap processBitmap(String url, Bitmap bitmap) {
        return bitmap == null ? null : BitmapUtils.toRoundBitmap(BitmapUtils.resizeBitmap(bitmap, DimenUtils.dpToPx(40), DimenUtils.dpToPx(40)));
    }
}
