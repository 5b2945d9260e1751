/*
 * Callbacks a TopicTabView fires when its new or choice tab is clicked.
 */
package com.valrabex.YueDanBa.activity.topic;

public interface TopicTabListener {
    public void onNewTab();

    public void onChoiceTab();
}
