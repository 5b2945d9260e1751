/*
 * Reports a tap on the more control to the detail adapter's dispatchItemView with the holder's
 * position and view.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final ProductDetailHolder owner;

    MoreClickListener(ProductDetailHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dispatchItemView(owner.position, v);
    }
}
