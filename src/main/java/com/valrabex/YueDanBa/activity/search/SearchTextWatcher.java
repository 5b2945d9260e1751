/*
 * Reacts to every edit of the search box. Non-empty text requests results, left-aligns the text
 * and shows the clear button; empty text hides the results and the clear button and centers the
 * text.
 */
package com.valrabex.YueDanBa.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.rentalor.util.StringUtils;

/**
 * 搜索框内容监听
 */
class SearchTextWatcher implements TextWatcher {

    final CategoryFra owner;

    SearchTextWatcher(CategoryFra fra) {
        this.owner = fra;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also runs for setText from tag taps and from the clear button, and each keystroke sends
        // its own request.
        if (!StringUtils.isEmpty(s.toString())) {
            owner.loadSearchResults();
            CategoryFra.applyInputGravity(owner, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            owner.clearButton.setVisibility(View.VISIBLE);
        } else {
            owner.resultContainer.setVisibility(View.GONE);
            CategoryFra.applyInputGravity(owner, Gravity.CENTER);
            owner.clearButton.setVisibility(View.GONE);
        }
    }
}
