/*
 * Callbacks from SubjectTabHeader when the user switches to the new tab or the choice tab.
 */
package com.valrabex.YueDanBa.view.subject;

public interface TabSwitchListener {
    void onNewSelected();

    void onChoiceSelected();
}
