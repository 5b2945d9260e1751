/*
 * Click handler for a row's right product cell that dispatches index position * 2 + 1, so row 3
 * dispatches index 7.
 */
package com.valrabex.YueDanBa.adapter.search;

import android.view.View;

class ProductRightClickListener implements View.OnClickListener {

    final ProductItemHolder holder;

    ProductRightClickListener(ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView((holder.position * 2 + 1), v);
    }
}
