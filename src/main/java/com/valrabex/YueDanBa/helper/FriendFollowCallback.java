/*
 * Completion handler for a follow or unfollow request from a plain list adapter. On success it
 * flips the friend's local attention state, redraws the list and raises AppConfig.followChanged.
 * On failure it only shows the server's tip.
 */
package com.valrabex.YueDanBa.helper;

import android.widget.BaseAdapter;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.lib.http.HttpTask;

final class FriendFollowCallback extends HttpTask {

    final InviteFriend friend;
    final BaseAdapter adapter;

    FriendFollowCallback(Class<?> cls, InviteFriend friend, BaseAdapter adapter) {
        super(cls);
        this.friend = friend;
        this.adapter = adapter;
    }

    /**
     * The result string is ignored, and the new state is derived from the friend's current
     * attention type. This must therefore run once per request; a second run would flip the state
     * back.
     */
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
