/*
 * Reports a tap on a whole comment row with the holder's current position and the row view that
 * was tapped.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final CommentHolder holder;

    ItemClickListener(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, view);
    }
}
