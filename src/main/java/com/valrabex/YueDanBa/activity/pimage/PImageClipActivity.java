/*
 * First step of the image pipeline: decodes a picked image file, shows it in a clipping photo view
 * that turns a quarter turn per press, and on Next passes the clipped bitmap, with the subject,
 * topic and tags extras, on to PImageEditActivity. rotateImage, first called from initContentView,
 * reads sourceBitmap, so the decode in initData must already have run. Rotated copies are recycled
 * as they are replaced, while sourceBitmap is kept for later rotations.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.view.pimage.PImagePhotoView;
import com.valrabex.lib.activity.JzydActivity;

import java.util.ArrayList;

/**
 * 图片截图页.
 * <br>入参: subjectId, topicId, tags, imagePath
 */
public class PImageClipActivity extends JzydActivity implements
        View.OnClickListener, Dimens {

    private Bitmap sourceBitmap;

    private PImagePhotoView photoView;

    /**
     * Count of rotate presses; only its value modulo 4 matters. The first call from
     * initContentView moves it from 0 to 1.
     */
    private int rotation = 0;


    /**
     * Returns a new copy of sourceBitmap rotated by degree with filtering, or null if creation
     * throws, for example when memory runs out; it always starts from the source, so angles never
     * accumulate.
     */
    private Bitmap rotateBitmap(float degree) {
        Bitmap ret = null;
        try {
            Matrix mtx = new Matrix();
            mtx.postRotate(degree);
            ret = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), mtx, true);
        } catch (Throwable e) {
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    private void rotateImage() {
        int r = rotation % 4;
        // Traced: rotation 0 gives r 0 and (4 - 0) * 90 % 360 = 0; rotation 1 gives 270, 2 gives
        // 180 and 3 gives 90, so each press moves a further quarter turn and the fifth display is
        // back at 0.
        float degree = (4 - r) * 90 % 360;
        rotation++;

        // The shown bitmap is taken before being replaced so it can be recycled, unless it is
        // sourceBitmap, which every later rotation still reads.
        Bitmap old = ViewUtils.getDrawableBitmap(photoView);
        photoView.setImageDrawable(null);
        if (degree == 0) {
            photoView.setImageDrawable(new BitmapDrawable(sourceBitmap));
        } else {
            photoView.setImageDrawable(new BitmapDrawable(rotateBitmap(degree)));
        }
        if (old != sourceBitmap) {
            BitmapUtils.recycle(old);
        }
    }

    /**
     * Launches the clip screen; the path is read back in initData, the other three extras in
     * confirmClip.
     */
    public static void start(Activity from, String imagePath, String subjectId,
                             String topicId, ArrayList<String> tags) {
        Intent intent = new Intent();
        intent.setClass(from, PImageClipActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        from.startActivity(intent);
    }

    private void confirmClip() {
        // On a null clip the image cache is cleared to free memory and the user is asked to retry,
        // while this screen stays open.
        Bitmap clipped = photoView.getClippedBitmap(SystemUtils.getScreenWidth());
        if (clipped == null) {
            AsyncImageView.clearCache();
            showToast("内存不足, 请重试!");
        } else {
            // PImageEditActivity.start stores the clipped bitmap in BitmapCache and sends only its
            // key; this screen then finishes.
            PImageEditActivity.start(this, clipped,
                    getIntent().getStringExtra("subjectId"),
                    getIntent().getStringExtra("topicId"),
                    (ArrayList<String>) getIntent().getSerializableExtra("tags"));
            finish();
        }
    }

    @Override
    protected void initContentView() {
        photoView = (PImagePhotoView) findViewById(R.id.pv);
        photoView.setClipEnabled(true);

        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.ivRotate).setOnClickListener(this);
        findViewById(R.id.tvNext).setOnClickListener(this);

        // Displays the image for the first time: rotation is 0, so sourceBitmap is shown unrotated
        // and rotation becomes 1.
        rotateImage();
    }

    @Override
    protected void initData() {
        String imagePath = getIntent().getStringExtra("imagePath");
        // screenWidth squared is the size bound passed to decodeSampled.
        sourceBitmap = BitmapUtils.decodeSampled(
                StringUtils.getFilePath(imagePath), screenWidth * screenWidth);
    }

    @Override
    protected void initTitleView() {
        // The shared title bar is hidden; cancel, rotate and next are buttons in the layout
        // instead.
        getTitleView().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivRotate:
                rotateImage();
                break;
            case R.id.tvNext:
                confirmClip();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pimage_clip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles whatever bitmap the photo view shows when the screen closes.
        ViewUtils.recycleImage(photoView);
    }
}
