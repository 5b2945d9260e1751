/*
 * Click handler for SubjectTabHeader's new tab. It ignores the click when no listener is set or
 * tab 1 is already selected; otherwise it calls onNewSelected first and then selectNew.
 */
package com.valrabex.YueDanBa.view.subject;

import android.view.View;

class NewTabClickListener implements View.OnClickListener {

    final SubjectTabHeader tabs;

    NewTabClickListener(SubjectTabHeader tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {

        if (tabs.listener == null || tabs.selectedTab == 1) {
            return;
        }
        tabs.listener.onNewSelected();
        tabs.selectNew();
    }
}
