/*
 * Deferred search step for the invite screen: when run, it shows the search fragment for the
 * captured keyword and reports a search-click event.
 */
package com.valrabex.YueDanBa.activity.community;

class InviteSearchRunnable implements Runnable
{
    final InviteFriendsMainAct act;
    final String keyword;

    InviteSearchRunnable(InviteFriendsMainAct act, String keyword)
    {
        this.act = act;
        this.keyword = keyword;
    }

    @Override
    public void run()
    {
        act.showSearchFragment(keyword);
        act.onUmengEvent("CLICK_INVITE_FRIENDS_SEARCH");
    }
}
