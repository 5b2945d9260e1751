/*
 * Click listener for a comment's nickname; it forwards the tapped view and the holder's position,
 * read at click time, to the adapter.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;

class CommentNameClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentNameClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position, v);
    }
}
