/*
 * Dispatches a click on a product row's left cell as item 2 × row. The click is skipped when the
 * adapter returns null for that index.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

import com.valrabex.YueDanBa.bean.pesonal.Product;

class LeftItemClickListener implements View.OnClickListener {
    final ProductPairViewHolder owner;
    
    LeftItemClickListener(ProductPairViewHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Product item = owner.adapter.getItem(owner.position * 2);
        if (null != item) {
            owner.adapter.dispatchItemView(owner.position * 2, v);
        }
    }
}
