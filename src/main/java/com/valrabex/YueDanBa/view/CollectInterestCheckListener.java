/*
 * Requests a redraw of the held CollectInterestCheckView each time the attached compound button's
 * checked state changes.
 */
package com.valrabex.YueDanBa.view;

import android.widget.CompoundButton;

class CollectInterestCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CollectInterestCheckView view;

    CollectInterestCheckListener(CollectInterestCheckView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.invalidate();
    }
}
