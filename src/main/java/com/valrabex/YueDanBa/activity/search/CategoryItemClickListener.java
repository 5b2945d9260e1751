/*
 * Opens the topic list for the tapped category in the grid and logs a classification click event.
 */
package com.valrabex.YueDanBa.activity.search;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.topic.TopicListAct;

/**
 * gridView分类条目点击监听
 */
class CategoryItemClickListener implements AdapterListener {
    final CategoryFra owner;

    CategoryItemClickListener(CategoryFra fra) {
        this.owner = fra;
    }

    @Override
    public void onItemClick(int position, View view) {
        // If there is no item at the position, the tap neither opens anything nor logs.
        if (this.owner.categoryAdapter.getItem(position) != null) {
            TopicListAct.startWithCategory(this.owner.getActivity(), this.owner.categoryAdapter.getItem(position));
            this.owner.onUmengEvent("click_ClassificationThumb");
        }
    }
}
