/*
 * Bridges taps from the inner topic pager to the list adapter. It tags the view with the topic
 * index, then dispatches the outer row's position.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

class TopicPageListener implements AdapterListener {

    final TopicsHolder holder;

    TopicPageListener(TopicsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        view.setTag(position);
        holder.adapter.dispatchItemView(holder.position, view);
    }

}
