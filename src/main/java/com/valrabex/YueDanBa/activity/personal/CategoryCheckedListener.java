/*
 * Collects the checked categories into a comma-separated string of ids on the interest fragment
 * and enables the complete button only while at least one category is checked.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.adapter.personal.CategoryChangeListener;
import com.valrabex.YueDanBa.bean.common.Category;

class CategoryCheckedListener implements CategoryChangeListener {
    final CollectInterestAct.CollectInterestFra collectInterestFragment;

    CategoryCheckedListener(CollectInterestAct.CollectInterestFra fra) {
        super();
        collectInterestFragment = fra;
    }

    @Override
    public void onDataChanged() {
        // 汇总已选中
        collectInterestFragment.selectedInterest = "";
        // Every adapter item is visited, and each checked item appends its id plus a comma. For
        // example, checked ids 3 and 7 give "3,7,".
        for (int i = 0; i < collectInterestFragment.categoryAdapter.getCount(); i++) {
            Category category = collectInterestFragment.categoryAdapter.getItem(i);
            if (category.isCheck()) {
                collectInterestFragment.selectedInterest += category.getId() + ",";
            }
        }
        // A non-empty string always ends in a comma, so the last character is dropped ("3,7,"
        // becomes "3,7"). When nothing is checked the string stays empty and the button is
        // disabled.
        if (!StringUtils.isEmpty(collectInterestFragment.selectedInterest)) {
            collectInterestFragment.selectedInterest = collectInterestFragment.selectedInterest.substring(
                    0, collectInterestFragment.selectedInterest.length() - 1);
            collectInterestFragment.completeView.setEnabled(true);
        } else {
            collectInterestFragment.completeView.setEnabled(false);
        }
    }
}
