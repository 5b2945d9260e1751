/*
 * Handles the response to a follow-everyone request on the invite screen. A failure shows the
 * server's message as a toast. Success marks every recommended friend in the fragment's adapter as
 * followed ("1"), redraws the list and raises the shared AppConfig.followChanged flag.
 */
package com.valrabex.YueDanBa.activity.community;

import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.lib.http.HttpTask;

class InviteFollowAllTaskCallback extends HttpTask<Object>
{
    final InviteFriendsHomeFra fra;

    InviteFollowAllTaskCallback(InviteFriendsHomeFra fra, Class clazz)
    {
        super(clazz);
        this.fra = fra;
    }

    @Override
    public void onTaskFailed(int resultCode, String message)
    {
        fra.showToast(message);
    }

    @Override
    public void onTaskResult(Object result)
    {
        for (int i = 0; i < fra.recAdapter.getCount(); i++)
        {
            InviteFriend item = fra.recAdapter.getItem(i);
            item.setAttention_type("1");
        }
        fra.recAdapter.notifyDataSetChanged();
        AppConfig.followChanged = true;
    }
}
