/*
 * Supplies an endlessly looping image carousel. With two or more pictures, getCount reports
 * Integer.MAX_VALUE and each page index is folded back onto a real picture by modulo, while
 * getRealCount gives the true size for the indicator. Each page is a FrameLayout wrapping an image
 * sized to the width given at construction, and taps come back through PageClickListener.
 */
package com.valrabex.YueDanBa.adapter.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.pager.indicator.IndicatorAdapter;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.PicItem;

public class ProductInfoPageAdapter extends ExPagerAdapter<PicItem> implements IndicatorAdapter {

    private int imageWidth;

    public ProductInfoPageAdapter(int width) {
        imageWidth = width;
    }

    @Override
    public int getIndicatorResId(int index) {
        return R.drawable.selector_indicator_round;
    }

    @Override
    protected View createItemView(ViewGroup container, int position) {
        // Example: with 3 pictures, page 7 maps to picture 1. The folded index is also the one the
        // click listener reports.
        position = position % super.getCount();

        PicItem item = getItemAt(position);

        // A missing item is replaced by an empty PicItem so the page is still built.
        if (null == item) {
            item = new PicItem();
        }

        AsyncImageView imageView = new AsyncImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setSaveOnDetach(false);
        imageView.loadImageSized(item.getPic(), imageWidth, R.color.app_bg_image_gray);

        final FrameLayout view = new FrameLayout(container.getContext());
        view.setOnClickListener(new PageClickListener(this, position));
        view.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    @Override
    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public boolean isLoopEnabled() {
        return true;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

}
