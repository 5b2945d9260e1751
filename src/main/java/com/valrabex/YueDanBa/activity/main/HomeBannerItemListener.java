/*
 * Adapter listener that passes only the tapped banner position to the fragment's onBannerClick;
 * the view is ignored.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

/**
 * A tap on a home banner.
 */
class HomeBannerItemListener implements AdapterListener {

    final HomeFra fragment;

    HomeBannerItemListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemView(int position, View view) {
        fragment.onBannerClick(position);
    }
}
