/*
 * Sends a tap on the avatar-and-prompt container of the more-comment row to the list adapter, with
 * the row's position and that container.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

class MoreCommentClickListener implements View.OnClickListener {

    final MoreCommentHolder holder;

    MoreCommentClickListener(MoreCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, view);
    }

}
