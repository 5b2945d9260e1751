/*
 * Dispatches a click on a product row's right cell as item 2 × row + 1. The click is skipped when
 * the adapter returns null for that index.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

import com.valrabex.YueDanBa.bean.pesonal.Product;

class RightItemClickListener implements View.OnClickListener {
    final ProductPairViewHolder owner;
    
    RightItemClickListener(ProductPairViewHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Product item = owner.adapter.getItem(owner.position * 2 + 1);
        if (null != item) {
            owner.adapter.dispatchItemView(owner.position * 2 + 1, v);
        }
    }
}
