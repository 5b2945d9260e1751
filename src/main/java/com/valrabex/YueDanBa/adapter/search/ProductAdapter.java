/*
 * List adapter for Product items laid out two per row. The holders and click listeners read items
 * at position * 2 and position * 2 + 1.
 */
package com.valrabex.YueDanBa.adapter.search;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * Description : 产品界面列表适配器:
 */
public class ProductAdapter extends ListItemAdapter<Product> implements Dimens {

    private boolean enabled = false;

    @Override
    protected ItemHolder createHolder(int type) {
        return new ProductItemHolder(ProductAdapter.this);
    }

    /**
     * Counts rows and rounds up: 5 products give (5 + 1) / 2 = 3 rows, 4 give 2, and 0 give 0.
     */
    @Override
    public int getCount() {
        return (super.getCount() + 1) / 2;
    }
}
