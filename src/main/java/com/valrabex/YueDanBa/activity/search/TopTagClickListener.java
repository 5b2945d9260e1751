/*
 * Copies a tapped hot tag into the search box with the cursor at its end, which starts the text
 * watcher's search, and logs a top search event.
 */
package com.valrabex.YueDanBa.activity.search;

import com.rentalor.view.OnTagClickListener;

class TopTagClickListener implements OnTagClickListener {
    final CategoryFra owner;

    TopTagClickListener(CategoryFra fra) {
        this.owner = fra;
    }

    @Override
    public void onTagClick(String tag) {
        this.owner.onUmengEvent("click_TopSearch");
        owner.searchEdit.setText(tag);
        owner.searchEdit.setSelection(tag.length());
    }
}
