package com.valrabex.YueDanBa.activity.main;

import android.view.View;

/**
 * The header's sign-in button.
 */
class HomeRetryClickListener implements View.OnClickListener {

    final HomeFra fragment;

    HomeRetryClickListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCheckInClick();
    }
}
