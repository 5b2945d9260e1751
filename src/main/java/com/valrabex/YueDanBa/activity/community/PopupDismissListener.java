/*
 * When the guide toast is dismissed, this removes the guide's content view from the fragment's
 * extended decor view, so it no longer stays on screen.
 */
package com.valrabex.YueDanBa.activity.community;

import com.valrabex.YueDanBa.ui.ToastCallback;

class PopupDismissListener implements ToastCallback {

    final PostInfoAct.PostInfoFra fragment;

    PopupDismissListener(PostInfoAct.PostInfoFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.getExDecorView().removeView(fragment.guide.getContentView());
    }
}
