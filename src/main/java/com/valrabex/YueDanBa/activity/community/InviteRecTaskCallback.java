/*
 * Receives the recommended-users response for the invite screen. When the response lists at least
 * one user, it reveals the header's recommendation block and fills the fragment's adapter with
 * those users. An empty list or a failed request leaves the block hidden.
 */
package com.valrabex.YueDanBa.activity.community;

import com.rentalor.util.CollectionUtil;
import com.valrabex.YueDanBa.bean.community.InviteFriendRecResult;
import com.valrabex.lib.http.HttpTask;

class InviteRecTaskCallback extends HttpTask
{
    final InviteFriendsHomeFra fra;

    InviteRecTaskCallback(InviteFriendsHomeFra fra, Class clazz)
    {
        super(clazz);
        this.fra = fra;
    }

    public void onRecResult(InviteFriendRecResult result)
    {
        if (!CollectionUtil.isEmpty(result.getRec_users()))
        {
            fra.headerView.setRecommendVisible(true);
            fra.recAdapter.setData(result.getRec_users());
            fra.recAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskResult(Object orgResult)
    {
        // The raw result is cast directly, so any type other than InviteFriendRecResult throws
        // ClassCastException.
        onRecResult((InviteFriendRecResult) orgResult);
    }

    @Override
    public void onTaskFailed(int resultCode, String message)
    {
    }
}
