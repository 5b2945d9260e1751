/*
 * Lets the user pick an album photo as an avatar, crops it and returns the file to the caller that
 * used startActivityForResult. onPhotoPicked turns the picked path into a centre-square JPEG in
 * the cache dir and returns it as the photoPath extra with RESULT_OK. When cropping fails it shows
 * a toast and stays open.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.rentalor.util.BitmapUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.activity.common.AlbumActivity;

import java.io.File;

/**
 * 头像选择: the picked photo's centre square, at most 640 px, goes back as the "photoPath" extra.
 */
public class PersonalAvatarPickerActivity extends AlbumActivity {

    private static final int AVATAR_SIZE = 640;

    public static void start(Activity act, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(act, PersonalAvatarPickerActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPhotoPicked(String imagePath) {
        String avatarPath = cropAvatar(StringUtils.getFilePath(imagePath));
        if (avatarPath == null) {
            showToast("图片读取失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("photoPath", avatarPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** @return the cropped file, or null when the photo can't be read or written */
    private String cropAvatar(String imagePath) {
        Bitmap source = BitmapUtils.decodeSampled(imagePath, 4 * AVATAR_SIZE * AVATAR_SIZE);
        if (source == null) {
            return null;
        }
        // The crop takes the largest centred square and scales it down to at most 640. A 1200×800
        // photo gives side 800, size 640, left 200 and top 0; a 500×700 one gives side 500, size
        // 500, left 0 and top 100.
        int side = Math.min(source.getWidth(), source.getHeight());
        int size = Math.min(side, AVATAR_SIZE);
        int left = (source.getWidth() - side) / 2;
        int top = (source.getHeight() - side) / 2;
        Bitmap avatar = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(avatar).drawBitmap(source, new Rect(left, top, left + side, top + side),
                new Rect(0, 0, size, size), new Paint(Paint.FILTER_BITMAP_FLAG));
        // A timestamp in the name gives each pick its own file.
        File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        boolean saved = BitmapUtils.saveToFile(avatar, file, 90, Bitmap.CompressFormat.JPEG);
        // Both bitmaps are recycled whether or not the save worked.
        BitmapUtils.recycle(source);
        BitmapUtils.recycle(avatar);
        return saved ? file.getPath() : null;
    }

    @Override
    public String getCameraPhotoPath() {
        return null;
    }
}
