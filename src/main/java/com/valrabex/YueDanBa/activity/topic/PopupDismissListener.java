/*
 * When the add-post guide is dismissed, removes the guide's content view from the fragment's decor
 * view.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.valrabex.YueDanBa.ui.ToastCallback;

class PopupDismissListener implements ToastCallback {
    final TopicInfoFra fragment;

    PopupDismissListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.getExDecorView().removeView(fragment.addPostGuide.getContentView());
    }
}
