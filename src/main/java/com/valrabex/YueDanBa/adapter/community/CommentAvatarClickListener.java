/*
 * Click listener for a comment's avatar; it forwards the tapped view and the holder's position,
 * read at click time, to the adapter.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;

class CommentAvatarClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentAvatarClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position, v);
    }
}
