/*
 * Forwards taps on the product frame or pictures to the detail adapter's dispatchItemView with the
 * holder's position.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;

class ProductClickListener implements View.OnClickListener {

    final ProductDetailHolder owner;

    ProductClickListener(ProductDetailHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dispatchItemView(owner.position, v);
    }
}
