/*
 * Sends a click on a row's left cell to the adapter with the flat item index 2 × row; for example,
 * row 3 dispatches item 6.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

class FavoriteLeftClickListener implements View.OnClickListener {
    final FavoritePairViewHolder holder;

    FavoriteLeftClickListener(FavoritePairViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position * 2, v);
    }
}
