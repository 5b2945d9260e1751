/*
 * When the guide popup is dismissed, removes the guide's content view from the host's decor
 * container; the host must be an ExFragmentActivity and guideView must be set.
 */
package com.valrabex.YueDanBa.activity.main;

import com.rentalor.activity.ExFragmentActivity;
import com.valrabex.YueDanBa.ui.ToastCallback;

class PersonalPopupCallback implements ToastCallback {
    final PersonalFra fragment;

    PersonalPopupCallback(PersonalFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onDismiss() {
        ((ExFragmentActivity) this.fragment.getActivity()).getExDecorView().removeView(this.fragment.guideView.getContentView());
    }
}
