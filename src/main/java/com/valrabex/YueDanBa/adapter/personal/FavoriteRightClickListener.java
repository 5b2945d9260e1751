/*
 * Sends a click on a row's right cell to the adapter as item 2 × row + 1; for example, row 3
 * dispatches item 7.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

class FavoriteRightClickListener implements View.OnClickListener {
    final FavoritePairViewHolder holder;

    FavoriteRightClickListener(FavoritePairViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position * 2 + 1, v);
    }
}
