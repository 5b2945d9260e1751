/*
 * Item click handler for the liked-products list. In edit mode a tap toggles selection; otherwise
 * it opens the product detail screen for the item's object id.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.bean.pesonal.Product;

class ProductLikesItemListener implements AdapterListener {
    final ProductLikesFragment productLikesFragment;

    ProductLikesItemListener(ProductLikesFragment fra) {
        super();
        productLikesFragment = fra;
    }

    @Override
    public void onItemClick(int position, View view) {
        Product product = productLikesFragment.adapter.getItem(position);
        // Positions whose item is null are ignored in both modes.
        if (product != null) {
            if (productLikesFragment.editMode) {
                productLikesFragment.toggleItemSelection();
            } else {
                ProductInfoAct.start(productLikesFragment.getActivity(), product.getObject_id(), 1);
            }
        }
    }
}
