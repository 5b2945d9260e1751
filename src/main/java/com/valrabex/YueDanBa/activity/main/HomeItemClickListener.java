/*
 * Adapter listener that passes only the tapped topic row's position to the fragment's
 * onTopicClick, ignoring the view.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

/**
 * A tap on a home topic row.
 */
class HomeItemClickListener implements AdapterListener {

    final HomeFra fragment;

    HomeItemClickListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemView(int position, View view) {
        fragment.onTopicClick(position);
    }
}
