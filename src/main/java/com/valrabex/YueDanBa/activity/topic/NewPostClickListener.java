/*
 * Passes a click on the new tab to the tab view's listener and then selects that tab; without a
 * listener the click is ignored.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

class NewPostClickListener implements View.OnClickListener {
    final TopicTabView tabView;

    NewPostClickListener(TopicTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        if (tabView.tabListener != null) {
            tabView.tabListener.onNewTab();
            tabView.selectNewTab();
        }
    }
}
