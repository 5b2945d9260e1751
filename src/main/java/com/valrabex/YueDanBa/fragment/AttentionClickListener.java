/*
 * Handles a tap on the follow button of OtherPesonalFra. A user who is not logged in is sent to
 * the login screen. Otherwise the shown user's attention type decides whether to follow or to
 * unfollow.
 */
package com.valrabex.YueDanBa.fragment;

import android.view.View;

import com.rentalor.util.NumberUtil;

import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.helper.LoginChecker;

class AttentionClickListener implements View.OnClickListener {

    final OtherPesonalFra otherPersonalFra;


    AttentionClickListener(OtherPesonalFra otherPersonalFra){
        this.otherPersonalFra = otherPersonalFra;
    }

    @Override
    public void onClick(View v) {
        if (!LoginChecker.isLoggedIn())
            Login.start(otherPersonalFra.getActivity());
        else
            try {
                // Type 0 follows, and types 1 and 3 both unfollow. Any other value does nothing,
                // and any exception thrown in this block is swallowed.
                switch (NumberUtil.parseInt(otherPersonalFra.userInfo.getAttention_type())) {
                    default:
                        break;

                    case 0:
                        otherPersonalFra.followUser(otherPersonalFra.userInfo);
                        break;

                    case 3:
                        otherPersonalFra.unfollowUser(otherPersonalFra.userInfo);
                        break;

                    case 1:
                        otherPersonalFra.unfollowUser(otherPersonalFra.userInfo);
                        break;
                }
            } catch (Exception e) {

            }
    }
}
