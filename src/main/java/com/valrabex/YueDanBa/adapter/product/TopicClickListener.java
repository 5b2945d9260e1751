/*
 * Click listener for one topic card: it passes the card's folded topic index and the tapped view
 * to ProductInfoTopicAdapter.dispatchItemView.
 */
package com.valrabex.YueDanBa.adapter.product;

import android.view.View;

class TopicClickListener implements View.OnClickListener {

    final ProductInfoTopicAdapter adapter;
    final int position;

    TopicClickListener(ProductInfoTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.dispatchItemView(position, view);
    }
}
