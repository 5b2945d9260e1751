/*
 * Reports a nickname tap with the row position and the avatar view, so handlers see it the same as
 * an avatar tap.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

class NicknameClickListener implements View.OnClickListener {

    final CommentHolder holder;

    NicknameClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, holder.avatar);
    }
}
