/*
 * Handles taps on product search results: it looks the product up in the fragment's adapter by
 * position, logs a click event and opens that product's detail screen. A position with no item,
 * where getItem returns null, is ignored.
 */
package com.valrabex.YueDanBa.fragment.search;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.bean.pesonal.Product;

class ProductItemClickListener implements AdapterListener {

    final ProductFra fragment;

    ProductItemClickListener(ProductFra fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击时调用
     */
    @Override
    public void onViewClick(int position, View view) {
        Product product = fragment.adapter.getItem(position);
        if (product != null) {
            view.getId();
            fragment.onUmengEvent("click_SearchResult_Subject");
            ProductInfoAct.start(fragment.getActivity(), product.getId(), 3);
        }
    }

}
