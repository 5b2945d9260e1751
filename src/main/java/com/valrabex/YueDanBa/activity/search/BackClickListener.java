/*
 * Finishes the hosting activity through CategoryFra when the header's back view is tapped.
 */
package com.valrabex.YueDanBa.activity.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CategoryFra owner;

    BackClickListener(CategoryFra fra) {
        this.owner = fra;
    }

    public void onClick(View view) {
        this.owner.finishActivity();
    }
}
