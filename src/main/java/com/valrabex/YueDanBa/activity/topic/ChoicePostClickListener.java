/*
 * Passes a click on the choice tab to the tab view's listener and then selects that tab; with no
 * listener set, the click does nothing.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

class ChoicePostClickListener implements View.OnClickListener {
    final TopicTabView tabView;

    ChoicePostClickListener(TopicTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        if (tabView.tabListener != null) {
            tabView.tabListener.onChoiceTab();
            tabView.selectChoiceTab();
        }
    }
}
