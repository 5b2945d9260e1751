/*
 * Handles a follow or unfollow result for a row in an expandable list. Success toggles the
 * friend's attention state, redraws groups and children through the adapter, and sets
 * AppConfig.followChanged. Failure shows the tip as a toast.
 */
package com.valrabex.YueDanBa.helper;

import android.widget.BaseExpandableListAdapter;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.lib.http.HttpTask;

final class FriendFollowExpandableCallback extends HttpTask {

    final InviteFriend friend;
    final BaseExpandableListAdapter adapter;

    FriendFollowExpandableCallback(Class<?> cls, InviteFriend friend, BaseExpandableListAdapter adapter) {
        super(cls);
        this.friend = friend;
        this.adapter = adapter;
    }

    public void handleFollowResult(String result) {
        FriendFollowUtil.updateAttentionType(friend, friend.getAttention_type());
        adapter.notifyDataSetChanged();
        AppConfig.followChanged = true;
    }

    @Override
    public void onTaskFailed(int event, String tips) {
        ToastUtils.show(tips);
    }

    @Override
    public void onTaskResult(Object result) {
        handleFollowResult((String) result);
    }
}
