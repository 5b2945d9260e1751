/*
 * Pager adapter that makes one center-cropped image view per HomeBanner and wires its tap to a
 * HomeBannerClickListener with the page position, which reads the header's banner listener when
 * tapped.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.main.HomeBanner;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * Pages of the home banner pager, one picture each.
 */
class HomeBannerAdapter extends ExPagerAdapter<HomeBanner> implements Dimens {

    final HomeHeaderView header;

    HomeBannerAdapter(HomeHeaderView header) {
        this.header = header;
    }

    @Override
    protected View createItemView(ViewGroup container, int position) {
        AsyncImageView image = new AsyncImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The middle argument is screenWidth squared times 4/9, the pixel area of a full-width
        // page at the header's 4:9 height; a 1080 px screen gives 518400.
        image.loadUrlWithPlaceholder(getItemAt(position).getPhoto(), screenWidth * screenWidth * 4 / 9,
                R.color.app_bg_image_gray);
        image.setOnClickListener(new HomeBannerClickListener(header, position, false));
        return image;
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are made again after new banners arrive
        return POSITION_NONE;
    }
}
