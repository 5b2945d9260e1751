/*
 * Tap listener bound to one banner position. It picks the header's small or large listener when
 * the tap happens, so listeners set after the views were built still apply, and it does nothing
 * while that listener is null.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

/**
 * Passes a tap on a banner (or small banner) picture to the header's item listener.
 */
class HomeBannerClickListener implements View.OnClickListener {

    final HomeHeaderView header;
    final int position;
    final boolean small;

    HomeBannerClickListener(HomeHeaderView header, int position, boolean small) {
        this.header = header;
        this.position = position;
        this.small = small;
    }

    @Override
    public void onClick(View v) {
        AdapterListener listener = small ? header.smallBannerListener : header.bannerListener;
        if (listener != null) {
            listener.onItemView(position, v);
        }
    }
}
