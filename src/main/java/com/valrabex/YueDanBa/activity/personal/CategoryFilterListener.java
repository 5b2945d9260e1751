/*
 * Applies a category picked in the category dialog to ProductLikesFragment: it records an event
 * named after the category's English name, stores the id as a string, shows the icon and name,
 * then refreshes the list.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.dialog.CategorySelectListener;

/**
 * 分类选择监听.
 */
class CategoryFilterListener implements CategorySelectListener{

    final ProductLikesFragment fragment;

    CategoryFilterListener(ProductLikesFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onCategorySelected(Category category) {
        fragment.onUmengEvent("click_Filter_" + category.getEn_name());
        fragment.categoryId = "" + category.getId();
        fragment.categoryIcon.loadUrlAutoCache(category.getIcon());
        fragment.categoryName.setText(category.getName());
        fragment.executeFrameRefresh();
    }
}
