/*
 * Maps a tapped row of the category option dialog back to its Category. The position indexes the
 * same list the row names were built from, so the two must stay in the same order.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.dialog.CategorySelectListener;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.dialog.OptionSelectListener;

import java.util.List;

/**
 * The category sheet: the picked row goes to the category listener.
 */
class CategoryOptionListener implements OptionSelectListener {

    final CategorySelectListener listener;
    final List<Category> categories;
    final ListDialog dialog;

    CategoryOptionListener(CategorySelectListener listener, List<Category> categories, ListDialog dialog) {
        this.listener = listener;
        this.categories = categories;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, String item, View view) {
        dialog.dismiss();
        // With ProductLikesFragment's list, row 0 is the added 全部分类 entry and row 1 is the first
        // server category.
        listener.onCategorySelected(categories.get(position));
    }
}
