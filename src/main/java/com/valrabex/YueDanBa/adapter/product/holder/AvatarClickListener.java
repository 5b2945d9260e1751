/*
 * Reports an avatar tap with the avatar view and the holder's position. The position is read at
 * click time, so a recycled holder reports its current row.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final CommentHolder holder;

    AvatarClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, holder.avatar);
    }
}
