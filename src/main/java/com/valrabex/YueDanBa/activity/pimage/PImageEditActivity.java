/*
 * Second step of the image pipeline: takes the clipped bitmap from BitmapCache, shows it with a
 * sticker layer on top, and lets the bottom radio group switch between a filter panel and a
 * sticker panel. Filters re-render sourceBitmap into a new bitmap for the image view; stickers are
 * decoded from resources into StickerView, at most five. saveEditedImage merges both layers onto
 * white, scales to 900 pixels wide and passes the result with the subject, topic and tags extras
 * to PImageEditTagActivity. onCreate finishes at once if the cached bitmap is missing, and
 * onDestroy releases the bitmaps and clears the cache.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.FilterStickerProvider;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.view.pimage.StickerView;
import com.valrabex.lib.activity.JzydActivity;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.FilterRenderer;

/**
 * 图片编辑.
 * <br>入参: subjectId, topicId, tags, bmpKey
 * <br>出参: 无
 * <br>释放: ivImage, sourceBitmap
 */
public class PImageEditActivity extends JzydActivity
        implements RadioGroup.OnCheckedChangeListener, Dimens, ScaledBitmapProvider, EditOptionListener {

    /**
     * Bitmap taken from BitmapCache; every filter renders from it, and it is recycled only in
     * releaseResources.
     */
    private Bitmap sourceBitmap;

    private ImageView imageView;
    private StickerView stickerView;

    private FilterPanel filterPanel;
    private StickerPanel stickerPanel;

    /**
     * Index of the filter currently shown; it starts at 0, which means the unfiltered
     * sourceBitmap, so choosing 0 first does nothing.
     */
    private int filterIndex;

    /**
     * Limit checked in addSticker; the toast text quotes it too.
     */
    private final int maxStickers = 5;

    /**
     * Blocks re-entry into saveEditedImage while a save runs; cleared at the end whether or not a
     * bitmap was produced.
     */
    private boolean saving;

    /**
     * The bitmap goes into BitmapCache and only its key travels in the intent; with an empty key
     * bmpKey is left out, and the new activity's onCreate then finishes it.
     */
    public static void start(Activity from, Bitmap bmp, String subjectId,
                             String topicId, ArrayList<String> tags) {
        Intent intent = new Intent();
        intent.setClass(from, PImageEditActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        String bmpKey = BitmapCache.getInstance().put(bmp);
        if (!StringUtils.isEmpty(bmpKey)) {
            intent.putExtra("bmpKey", bmpKey);
        }
        from.startActivity(intent);
    }

    /**
     * True only when a non-empty key was passed and the cache still returns a bitmap for it.
     */
    private boolean loadSourceBitmap() {
        boolean sucess = false;
        String bmpKey = getIntent().getStringExtra("bmpKey");
        if (!StringUtils.isEmpty(bmpKey)) {
            sourceBitmap = BitmapCache.getInstance().get(bmpKey);
            sucess = sourceBitmap != null;
        }
        return sucess;
    }

    private void initImageViews() {
        FrameLayout flImageEditDiv = (FrameLayout) findViewById(R.id.flImageEditDiv);
        // The image container and the sticker layer are both given a height of screenWidth.
        flImageEditDiv.getLayoutParams().height = screenWidth;

        imageView = (ImageView) findViewById(R.id.ivImage);
        imageView.setImageBitmap(sourceBitmap);
        stickerView = (StickerView) findViewById(R.id.svSticker);
        stickerView.getLayoutParams().height = screenWidth;
    }

    private void initPanels() {
        // 滤镜
        filterPanel = new FilterPanel(this, findViewById(R.id.flMidFilterDiv));
        filterPanel.setOptionListener(this);
        // 贴纸
        stickerPanel = new StickerPanel(this, findViewById(R.id.flMidStickerDiv));
        stickerPanel.setOptionListener(this);
    }

    private void initLayoutListener() {
        RadioGroup rgBtmBar = (RadioGroup) findViewById(R.id.rgBtmBar);
        View flMidDiv = findViewById(R.id.flMidDiv);
        ViewTreeObserver vto = flMidDiv.getViewTreeObserver();
        // Registers LayoutListener with the middle area and the bottom radio bar, called on each
        // global layout of the middle area.
        vto.addOnGlobalLayoutListener(new LayoutListener(this, flMidDiv, rgBtmBar));
    }

    /**
     * Builds the final image from the image view and the sticker layer; a second call while one is
     * running is ignored.
     */
    final void saveEditedImage() {
        if (!saving) {
            saving = true;

            Bitmap bitmap = null;
            // 合并图片
            try {
                // Draws at the image view's laid-out size; a view with zero width makes
                // createBitmap throw, leaving bitmap null, so the memory toast is shown.
                bitmap = Bitmap.createBitmap(imageView.getWidth(),
                        imageView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                // draw image view
                imageView.draw(canvas);
                // draw sticker view
                stickerView.setStickerControls(false, false);
                stickerView.draw(canvas);

                // 缩放
                Matrix matrix = new Matrix();
                // Traced: a 1080-pixel-wide view gives scale 900 / 1080 = 0.8333 and a 900 by 900
                // output; views narrower than 900 are scaled up.
                float scale = 900f / bitmap.getWidth();
                matrix.setScale(scale, scale);
                Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                // Swapped before recycling so bitmap ends up holding the scaled copy; if scaling
                // threw, bitmap still holds the full-size merged image and that is what is sent
                // on.
                Bitmap merged = bitmap;
                bitmap = bmp;
                BitmapUtils.recycle(merged);

            } catch (Throwable e) {
                AsyncImageView.clearCache();
                if (DebugLog.isEnabled()) {
                    e.printStackTrace();
                }
            }

            // null here means the merged bitmap could not be created or drawn; the screen stays
            // open so the user can try again.
            if (bitmap == null) {
                showToast("内存不足, 请重试!");
            } else {
                // The merged bitmap goes to PImageEditTagActivity with the same three extras, and
                // this screen finishes, which later runs releaseResources through onDestroy.
                PImageEditTagActivity.start(this, bitmap,
                        getIntent().getStringExtra("subjectId"),
                        getIntent().getStringExtra("topicId"),
                        (ArrayList<String>) getIntent().getSerializableExtra("tags"));
                finish();
            }

            saving = false;
        }
    }

    @Override
    protected void initContentView() {
        // Views first, then the panels, which attach to middle containers of the layout, then the
        // layout listener.
        initImageViews();
        initPanels();
        initLayoutListener();
    }

    /**
     * Nothing to load: sourceBitmap was already taken from the cache in onCreate.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextViewWithBack("图片编辑"));
        FontManager.applyTypeface(addTitleRightTextView("下一步",
                new NextStepListener(this)));
    }

    /**
     * 显示滤镜面板
     */
    private void showFilterPanel() {
        filterPanel.show();
        stickerPanel.hide();

        stickerView.setStickerControls(false, true);
        stickerView.setEditable(false);
    }

    /**
     * 显示贴纸面板
     */
    private void showStickerPanel() {
        stickerPanel.show();
        filterPanel.hide();

        stickerView.setStickerControls(true, true);
        stickerView.setEditable(true);
    }

    /**
     * Switches panels from the bottom radio group; any other id is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbFilter:
                showFilterPanel();
                break;
            case R.id.rbSticker:
                showStickerPanel();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set only when the cached bitmap exists; otherwise the activity closes
        // without building its views.
        if (loadSourceBitmap()) {
            setContentView(R.layout.act_pimage_edit);
        } else {
            finish();
        }
    }

    /**
     * filterPanel is null when onCreate finished without a layout, hence the check; then the image
     * view's bitmap, sourceBitmap and the whole BitmapCache are released.
     */
    private void releaseResources() {
        if (filterPanel != null) {
            filterPanel.onDestroy();
        }
        ViewUtils.recycleImage(imageView);

        BitmapUtils.recycle(sourceBitmap);

        BitmapCache.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Implements ScaledBitmapProvider: returns a w by w copy of sourceBitmap, ignoring its aspect
     * ratio, or null after clearing the image cache if allocation fails.
     */
    @Override
    public Bitmap createScaledBitmap(int w) {
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createScaledBitmap(sourceBitmap, w, w, false);
        } catch (Throwable e) {
            AsyncImageView.clearCache();
            System.gc();
        }
        return bmp;
    }

    /**
     * Renders the chosen filter over sourceBitmap, always from the original so filters never
     * stack, and 0 restores sourceBitmap itself. A null render keeps the current image and
     * filterIndex, though the event is still recorded; errors clear the image cache.
     */
    @Override
    public void applyFilter(int filter) {
        try {
            // 改变了滤镜
            if (filterIndex != filter) {
                Bitmap bmp;
                if (filter == 0) {
                    bmp = sourceBitmap;
                } else {
                    bmp = FilterRenderer.render(this, FilterStickerProvider.createFilter(this, filter), sourceBitmap);
                }
                if (bmp != null) {
                    // 释放上次滤镜的bitmap
                    Bitmap old = ViewUtils.getDrawableBitmap(imageView);
                    imageView.setImageBitmap(bmp);
                    // The previous bitmap is recycled unless it is sourceBitmap, which later
                    // filters still read.
                    if (old != sourceBitmap) {
                        BitmapUtils.recycle(old);
                    }
                    filterIndex = filter;
                }
                onUmengEvent("click_Publish_AddFilter");
            }
        } catch (Throwable e) {
            AsyncImageView.clearCache();
            e.printStackTrace();
            // gc
            System.gc();
        }
    }

    /**
     * Decodes the sticker drawable resource and adds it until five stickers are present; the event
     * is recorded even when the limit blocks the add, and decoding errors are swallowed.
     */
    @Override
    public void addSticker(int sticker) {
        try {
            if (stickerView.getStickerCount() >= maxStickers) {
                showToast("最多添加" + maxStickers + "张贴纸哦");
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), sticker);
                stickerView.addSticker(bmp);
            }
            onUmengEvent("click_Publish_AddSticker");
        } catch (Throwable e) {
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }
    }
}
