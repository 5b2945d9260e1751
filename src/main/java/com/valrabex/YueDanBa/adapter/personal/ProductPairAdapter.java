/*
 * Reports rows rather than products as its count, and keeps the edit flag that each row's holder
 * reads when it binds.
 */
package com.valrabex.YueDanBa.adapter.personal;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Product;

/**
 * Liked products of a folder, two per row. In edit mode each product shows a check toggle.
 */
public class ProductPairAdapter extends ListItemAdapter<Product> {

    /**
     * Read by ProductPairViewHolder.bindProduct; change it only through setEditMode so the rows
     * refresh.
     */
    boolean editMode;

    @Override
    protected ItemHolder createHolder(int position) {
        return new ProductPairViewHolder(this);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row, so each holder reads editMode again and shows or hides its toggles.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows, rounded up: 5 products give 3 rows.
        return (super.getCount() + 1) / 2;
    }
}
