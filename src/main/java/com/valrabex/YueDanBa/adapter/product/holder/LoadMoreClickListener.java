/*
 * Sends a tap on the load-more text to the list adapter, with the more-comment row's current
 * position and that text view.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final MoreCommentHolder holder;

    LoadMoreClickListener(MoreCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, view);
    }
}
