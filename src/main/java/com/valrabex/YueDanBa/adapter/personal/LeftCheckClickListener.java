/*
 * Handles taps on the left product's check toggle. It copies the toggle's new state into the
 * product at index 2n of the owner's row, then dispatches that index with the toggle to the
 * adapter's listener.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.widget.ToggleButton;

import com.valrabex.YueDanBa.bean.pesonal.Product;

class LeftCheckClickListener implements View.OnClickListener {
    final ProductPairViewHolder owner;

    LeftCheckClickListener(ProductPairViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same as RightCheckClickListener, for the left item (index 2n).
        Product item = owner.adapter.getItem(owner.position * 2);
        if (null != item) {
            // The state is saved on the product, so a later rebind restores the toggle from the
            // item rather than from the recycled view.
            item.setIsChecked(((ToggleButton) v).isChecked());
            owner.adapter.dispatchItemView(owner.position * 2, v);
        }
    }
}
