/*
 * Click listener for a whole comment row; it forwards the tapped view and the holder's position,
 * read at click time, to the adapter.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentItemClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position, v);
    }
}
