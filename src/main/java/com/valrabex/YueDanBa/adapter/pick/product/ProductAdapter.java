/*
 * Lists products, each bound by a ProductViewHolder whose clicks go back through dispatchItemView;
 * getCount only returns the inherited count.
 */
package com.valrabex.YueDanBa.adapter.pick.product;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Product;

public class ProductAdapter extends ListItemAdapter<Product> {

    public ProductAdapter() {

    }

    @Override
    protected ItemHolder createHolder(int type) {
        return new ProductViewHolder(this);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
