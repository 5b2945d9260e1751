/*
 * Passes each row tap, with its position and tapped view unchanged, to onPostItemClick of the
 * fragment given at construction.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

/**
 * Taps in the related post rows go to the fragment.
 */
class TopicPostItemListener implements AdapterListener {
    final TopicInfoFra fragment;

    TopicPostItemListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        fragment.onPostItemClick(position, v);
    }
}
