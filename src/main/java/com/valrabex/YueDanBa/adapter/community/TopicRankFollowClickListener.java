/*
 * Click listener for a ranking row's follow-state view; it forwards the tapped view and the
 * holder's position, read at click time, to the adapter.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;

class TopicRankFollowClickListener implements View.OnClickListener {
    final TopicRankViewHolder holder;

    TopicRankFollowClickListener(TopicRankViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position, v);
    }
}
