/*
 * Lists categories with one holder type; every position, whatever its type, gets a
 * CategoryViewHolder bound to this adapter.
 */
package com.valrabex.YueDanBa.adapter.pick;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.common.Category;

public class CategoryAdapter extends ListItemAdapter<Category> {

    public CategoryAdapter() {
    }

    @Override
    protected ItemHolder createHolder(int type) {
        return new CategoryViewHolder(this);
    }
}
