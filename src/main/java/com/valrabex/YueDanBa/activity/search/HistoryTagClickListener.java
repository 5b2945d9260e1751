/*
 * Fills the search box with a tapped history tag, cursor at its end, so the text watcher searches;
 * also logs a history search event.
 */
package com.valrabex.YueDanBa.activity.search;

import com.rentalor.view.OnTagClickListener;

class HistoryTagClickListener implements OnTagClickListener {

    final CategoryFra owner;

    HistoryTagClickListener(CategoryFra fra) {
        this.owner = fra;
    }

    @Override
    public void onTagClick(String tag) {
        owner.onUmengEvent("click_HistorySearch");
        owner.searchEdit.setText(tag);
        owner.searchEdit.setSelection(tag.length());
    }
}
