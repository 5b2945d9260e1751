/*
 * List adapter for Category rows, each shown by a CategoryViewHolder. It keeps an optional
 * CategoryChangeListener, which the check listener calls after it writes a new check flag into a
 * category.
 */
package com.valrabex.YueDanBa.adapter.personal;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.common.Category;

public class CategoryAdapter extends ListItemAdapter<Category> {

    CategoryChangeListener changeListener;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new CategoryViewHolder(this);
    }

    public void setChangeListener(CategoryChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
