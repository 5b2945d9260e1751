/*
 * Click listener that passes any click on its view to the tab list view's onTabClick.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

class TabListClickListener implements View.OnClickListener {
    final TabExListView tabListView;
    
    TabListClickListener(TabExListView tabListView) {
        this.tabListView = tabListView;
    }

    @Override
    public void onClick(View v) {
        tabListView.onTabClick();
    }
}
