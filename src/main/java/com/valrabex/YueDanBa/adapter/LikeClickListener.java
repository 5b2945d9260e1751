/*
 * Passes a like tap to the detail adapter's dispatchItemView together with the holder's current
 * position and view.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;

class LikeClickListener implements View.OnClickListener {

    final ProductDetailHolder owner;

    LikeClickListener(ProductDetailHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dispatchItemView(owner.position, v);
    }
}
