/*
 * Forwards an adapter item tap on a home small banner to the fragment's onSmallBannerClick,
 * passing only the position and ignoring the tapped view.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

/**
 * A tap on a home small banner.
 */
class HomeSmallBannerItemListener implements AdapterListener {

    final HomeFra fragment;

    HomeSmallBannerItemListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemView(int position, View view) {
        fragment.onSmallBannerClick(position);
    }
}
