/*
 * Reports a tap on a comment's praise area with the row's current position and the praise layout
 * view.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final CommentHolder holder;

    PraiseClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, view);
    }
}
