/*
 * Click handler for a topic row's cell that passes the holder's position at click time to the
 * adapter's dispatchItemView.
 */
package com.valrabex.YueDanBa.adapter.search;

import android.view.View;

class TopicClickListener implements View.OnClickListener {

    final TopicItemHolder holder;

    TopicClickListener(TopicItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position, v);
    }
}
