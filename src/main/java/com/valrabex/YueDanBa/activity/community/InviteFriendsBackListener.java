/*
 * On click, passes the search bar's current input to act.helper.search. It reads act.helper and
 * act.searchBar directly, so both must be set before any click.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

/**
 * Back arrow: KeyboardHelper.search hides the search bar's keyboard, then goes back.
 */
class InviteFriendsBackListener implements View.OnClickListener
{
    final InviteFriendsMainAct act;

    InviteFriendsBackListener(InviteFriendsMainAct act)
    {
        this.act = act;
    }

    @Override
    public void onClick(View v)
    {
        act.helper.search(act.searchBar.getSearchInput());
    }
}
