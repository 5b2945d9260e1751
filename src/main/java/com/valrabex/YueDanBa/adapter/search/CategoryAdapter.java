/*
 * List adapter for Category items that makes a CategoryItemHolder per row, giving each holder this
 * adapter for item lookup and clicks.
 */
package com.valrabex.YueDanBa.adapter.search;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.common.Category;

/**
 * Description : 首页分类界面列表适配器:
 */
public class CategoryAdapter extends ListItemAdapter<Category> {

    @Override
    protected ItemHolder createHolder(int type) {
        return new CategoryItemHolder(CategoryAdapter.this);
    }
}
