/*
 * Shared click listener for a post row's tappable views; it forwards the tapped view and the
 * holder's position, read at click time, to the adapter.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;

class PostItemClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    PostItemClickListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        holder.adapter.dispatchItemView(holder.position, v);
    }
}
