/*
 * Builds a horizontally scrolling row of sticker images inside the given container, all at once in
 * the constructor. A tap sends that sticker's drawable resource id to the EditOptionListener.
 * show() and hide() only toggle the container's visibility.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrabex.YueDanBa.bean.pimage.StickerInfo;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.FilterStickerProvider;

import java.util.List;

/**
 * Row of stickers; a tap adds that sticker to the picture.
 */
class StickerPanel implements View.OnClickListener, Dimens {

    private final View container;
    private EditOptionListener listener;

    StickerPanel(Activity activity, View container) {
        this.container = container;
        HorizontalScrollView scrollView = new HorizontalScrollView(activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout itemLayout = new LinearLayout(activity);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Unlike FilterPanel, all items are made up front; they are plain resources and need no
        // rendering.
        List<StickerInfo> stickers = FilterStickerProvider.getStickerList();
        for (int i = 0; i < stickers.size(); i++) {
            int drawableRes = stickers.get(i).getDrawableResId();
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setPadding(oneDp * 6, oneDp * 6, oneDp * 6, oneDp * 6);
            image.setImageResource(drawableRes);
            // The resource id rides on the tag and is read back in onClick(), so the listener
            // receives the drawable itself, not a list index.
            image.setTag(drawableRes);
            image.setOnClickListener(this);
            // Each sticker sits in a 64dp square cell. Its 6dp padding on every side leaves 52dp
            // for the drawable.
            itemLayout.addView(image, new LinearLayout.LayoutParams(oneDp * 64, oneDp * 64));
        }
        scrollView.addView(itemLayout);
        ((ViewGroup) container).addView(scrollView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setOptionListener(EditOptionListener listener) {
        this.listener = listener;
    }

    void show() {
        container.setVisibility(View.VISIBLE);
    }

    void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Unboxes the Integer that the constructor stored as the tag.
            listener.addSticker((Integer) v.getTag());
        }
    }
}
