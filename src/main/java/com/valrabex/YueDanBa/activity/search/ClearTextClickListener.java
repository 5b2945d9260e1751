/*
 * Empties the search box and hides the result area; the text watcher then centers the text and
 * hides this button.
 */
package com.valrabex.YueDanBa.activity.search;

import android.view.View;

/**
 * 点击清除按钮事件监听
 */
class ClearTextClickListener implements View.OnClickListener {

    final CategoryFra owner;

    ClearTextClickListener(CategoryFra fra) {
        this.owner = fra;
    }

    @Override
    public void onClick(View v) {
        owner.searchEdit.setText("");
        owner.resultContainer.setVisibility(View.GONE);
    }
}
