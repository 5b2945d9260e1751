/*
 * Handles the toggle in a product row's right cell. It copies the toggle's checked state into item
 * 2 × row + 1, then dispatches the click for that index. Nothing happens when the adapter returns
 * null for that index.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.widget.ToggleButton;

import com.valrabex.YueDanBa.bean.pesonal.Product;

class RightCheckClickListener implements View.OnClickListener {
    final ProductPairViewHolder owner;
    
    RightCheckClickListener(ProductPairViewHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Product item = owner.adapter.getItem(owner.position * 2 + 1);
        if (null != item) {
            item.setIsChecked(((ToggleButton) v).isChecked());
            owner.adapter.dispatchItemView(owner.position * 2 + 1, v);
        }
    }
}
