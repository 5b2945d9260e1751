/*
 * When the guide toast is dismissed, this removes the fragment's searchGuide content view from the
 * fragment's decor view, so searchGuide must be set by then.
 */
package com.valrabex.YueDanBa.activity.main;

import com.valrabex.YueDanBa.ui.ToastCallback;

/**
 * Takes the search guide off the screen once it has been dismissed.
 */
class HomeGuideCallback implements ToastCallback {

    final HomeFra fragment;

    HomeGuideCallback(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.getExDecorView().removeView(fragment.searchGuide.getContentView());
    }
}
