/*
 * Handles the profile title bar's left icon: a logged-in user opens the invite-friends screen and
 * the click event is reported, and any other user is sent to login.
 */
package com.valrabex.YueDanBa.fragment;

import android.view.View;

import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.community.InviteFriendsMainAct;
import com.valrabex.YueDanBa.helper.LoginChecker;

class PersonalInviteClickListener implements View.OnClickListener
{
    final BasePersonalFra fra;

    PersonalInviteClickListener(BasePersonalFra fra)
    {
        this.fra = fra;
    }

    @Override
    public void onClick(View v)
    {
        if (LoginChecker.isLoggedIn())
        {
            InviteFriendsMainAct.start(fra.getActivity());
            fra.onUmengEvent("CLICK_MAIN_PERSONAL_CENTER_INVITE_FRIENDS");
        }else {
            Login.start(fra.getActivity());
        }
    }
}
