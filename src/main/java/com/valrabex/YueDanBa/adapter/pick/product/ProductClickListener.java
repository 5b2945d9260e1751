/*
 * Forwards a click on a product row to the adapter's dispatchItemView, passing the holder's
 * position when the click happens and the clicked view.
 */
package com.valrabex.YueDanBa.adapter.pick.product;

import android.view.View;

class ProductClickListener implements View.OnClickListener {

    final ProductViewHolder holder;

    ProductClickListener(ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, view);

    }
}
