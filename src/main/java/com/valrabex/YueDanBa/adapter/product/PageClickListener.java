/*
 * Click listener for one carousel page: it reports the tap to its ProductInfoPageAdapter with the
 * page's stored index and the tapped view.
 */
package com.valrabex.YueDanBa.adapter.product;

import android.view.View;

class PageClickListener implements View.OnClickListener {

    final ProductInfoPageAdapter adapter;
    final int position;

    PageClickListener(ProductInfoPageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.dispatchItemView(position, view);
    }

}
