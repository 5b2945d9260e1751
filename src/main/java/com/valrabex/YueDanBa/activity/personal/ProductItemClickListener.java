/*
 * Handles taps on the move-likes fragment's list: in edit mode a tap calls the fragment's
 * toggleSelection, otherwise it opens ProductInfoAct for the product's object id.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.bean.pesonal.Product;

/**
 * Item点击.
 */
class ProductItemClickListener implements  AdapterListener{

    final MoveLikesProductAct.MoveLikesProductFra fragment;

    ProductItemClickListener(MoveLikesProductAct.MoveLikesProductFra fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(int position, View v) {
        Product product = fragment.adapter.getItem(position);
        // A position with no item ends the click with no effect.
        if (product == null) {
            return;
        }
        if (fragment.editMode) {
            fragment.toggleSelection();
        } else {
            ProductInfoAct.start(fragment.getActivity(), product.getObject_id(), 1);
        }
    }
}
