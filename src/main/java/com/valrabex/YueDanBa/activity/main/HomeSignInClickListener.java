/*
 * Click listener that calls the home fragment's onCheckInClick for any click on the sign-in
 * button.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;

/**
 * The header's sign-in button.
 */
class HomeSignInClickListener implements View.OnClickListener {

    final HomeFra fragment;

    HomeSignInClickListener(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCheckInClick();
    }
}
