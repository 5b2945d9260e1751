/*
 * Runs the activity's search helper on its search input when clicked. Both fields are read at
 * click time rather than when the listener is created, so the search uses whatever the bar holds
 * at that moment.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

/**
 * Searches with whatever the search bar holds at the moment of the click.
 */
class PhoneContactBackListener implements View.OnClickListener
{
    final InviteFriendsRelationPhoneContactAct act;

    PhoneContactBackListener(InviteFriendsRelationPhoneContactAct act)
    {
        this.act = act;
    }

    @Override
    public void onClick(View v)
    {
        act.helper.search(act.searchBar.getSearchInput());
    }
}
