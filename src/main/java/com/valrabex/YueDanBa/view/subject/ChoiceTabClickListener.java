/*
 * Click handler for SubjectTabHeader's choice tab. It ignores the click when no listener is set or
 * tab 2 is already selected; otherwise it calls onChoiceSelected first and then selectChoice.
 */
package com.valrabex.YueDanBa.view.subject;

import android.view.View;

class ChoiceTabClickListener implements View.OnClickListener {
    final SubjectTabHeader tabs;

    ChoiceTabClickListener(SubjectTabHeader tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {

        if (tabs.listener == null || tabs.selectedTab == 2) {
            return;
        }
        tabs.listener.onChoiceSelected();
        tabs.selectChoice();
    }
}
