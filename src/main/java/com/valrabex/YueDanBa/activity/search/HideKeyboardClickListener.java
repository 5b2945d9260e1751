/*
 * Hides the soft keyboard when cancel is tapped; the layout listener then sees the keyboard close
 * and returns the screen to browsing mode.
 */
package com.valrabex.YueDanBa.activity.search;

import android.view.View;

/**
 * 点击取消,收起键盘
 */
class HideKeyboardClickListener implements View.OnClickListener {

    final CategoryFra owner;

    HideKeyboardClickListener(CategoryFra fra) {
        this.owner = fra;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.keyboardHelper.hideSoftInput(owner.searchEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
