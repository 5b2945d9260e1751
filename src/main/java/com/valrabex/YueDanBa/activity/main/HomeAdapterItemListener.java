package com.valrabex.YueDanBa.activity.main;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

/**
 * A tap on a home banner.
 */
class HomeAdapterItemListener implements AdapterListener {

    final HomeFra fragment;

    HomeAdapterItemListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemView(int position, View view) {
        fragment.onBannerClick(position);
    }
}
