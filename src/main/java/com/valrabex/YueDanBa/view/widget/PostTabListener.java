/*
 * onNewClick fires for taps on the first tab's view, onChoiceClick for any other clicked view.
 */
package com.valrabex.YueDanBa.view.widget;

/**
 * Tab taps of PostTabWidget; the listener switches the tabs itself.
 */
public interface PostTabListener {
    void onNewClick();

    void onChoiceClick();
}
