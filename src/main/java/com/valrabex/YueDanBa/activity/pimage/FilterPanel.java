/*
 * Builds a horizontally scrolling row of filter choices inside the given container. Each choice
 * shows a 64dp thumbnail of the picture with that filter applied, and its name below. The row is
 * built lazily by the first show(), using a small copy of the picture from the hosting activity. A
 * tap sends the filter's id to the EditOptionListener. onDestroy() drops the views and recycles
 * every thumbnail this panel made.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.BitmapUtils;
import com.valrabex.YueDanBa.bean.pimage.FilterInfo;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.FilterStickerProvider;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.FilterRenderer;

/**
 * Row of filter thumbnails, each a small copy of the picture with that filter. The thumbnails are
 * made on the first show().
 */
class FilterPanel implements View.OnClickListener, Dimens {

    private final Activity activity;
    private final View container;
    private final LinearLayout itemLayout;
    /**
     * Every bitmap made here, the unfiltered copy included, is kept in this list so that
     * onDestroy() can recycle it; the rendered previews are only ever referenced by the image
     * views.
     */
    private final List<Bitmap> thumbnails = new ArrayList<Bitmap>();
    private EditOptionListener listener;

    FilterPanel(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
        HorizontalScrollView scrollView = new HorizontalScrollView(activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        itemLayout = new LinearLayout(activity);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(itemLayout);
        ((ViewGroup) container).addView(scrollView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setOptionListener(EditOptionListener listener) {
        this.listener = listener;
    }

    private void addItems() {
        // Thumbnail edge, 64dp, which converts to 64 * oneDp pixels.
        int size = oneDp * 64;
        // The hosting activity must implement ScaledBitmapProvider; any other activity makes this
        // cast throw.
        Bitmap source = ((ScaledBitmapProvider) activity).createScaledBitmap(size);
        // If no copy can be made, the items are still built, with empty images, so that the filter
        // names stay tappable.
        if (source != null) {
            thumbnails.add(source);
        }
        List<FilterInfo> filters = FilterStickerProvider.getFilterList();
        for (int i = 0; i < filters.size(); i++) {
            FilterInfo filter = filters.get(i);
            Bitmap thumbnail = source;
            // Id 0 keeps the unfiltered copy as its thumbnail. Every other id renders its own
            // filtered preview from the same source.
            if (source != null && filter.getId() != 0) {
                thumbnail = FilterRenderer.render(activity, FilterStickerProvider.createFilter(activity, filter.getId()), source);
                if (thumbnail != null) {
                    thumbnails.add(thumbnail);
                }
            }
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(thumbnail);
            TextView name = new TextView(activity);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(12);
            name.setText(filter.getNameResId());

            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(oneDp * 4, 0, oneDp * 4, 0);
            item.addView(image, new LinearLayout.LayoutParams(size, size));
            item.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The filter id rides on the item's tag and is read back in onClick(), so no separate
            // index-to-id table is needed.
            item.setTag(filter.getId());
            item.setOnClickListener(this);
            itemLayout.addView(item);
        }
    }

    void show() {
        // An empty row means the items were never built, or were removed by onDestroy(). Either
        // way, this show() builds them again.
        if (itemLayout.getChildCount() == 0) {
            addItems();
        }
        container.setVisibility(View.VISIBLE);
    }

    void hide() {
        container.setVisibility(View.GONE);
    }

    void onDestroy() {
        // The views are removed before recycling, so that no image view still draws a recycled
        // bitmap.
        itemLayout.removeAllViews();
        for (int i = 0; i < thumbnails.size(); i++) {
            BitmapUtils.recycle(thumbnails.get(i));
        }
        thumbnails.clear();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Unboxes the Integer that addItems() stored as the tag.
            listener.applyFilter((Integer) v.getTag());
        }
    }
}
