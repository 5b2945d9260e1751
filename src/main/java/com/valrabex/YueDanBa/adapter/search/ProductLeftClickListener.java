/*
 * Click handler for a row's left product cell that dispatches index position * 2, so row 3
 * dispatches index 6.
 */
package com.valrabex.YueDanBa.adapter.search;

import android.view.View;

class ProductLeftClickListener implements View.OnClickListener {

    final ProductItemHolder holder;

    ProductLeftClickListener(ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position * 2, v);
    }
}
