/*
 * Result callback for following a user from a list. On return it marks the entry as followed,
 * redraws the list and raises the global followChanged flag. On failure it toasts the server
 * message.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.lib.http.HttpTask;

class FollowTaskCallback extends HttpTask {
    final UserInfo userInfo;
    final BaseUserListAct.BaseUserListFra userListFragment;


    FollowTaskCallback(BaseUserListAct.BaseUserListFra fra, Class nodeType, UserInfo userInfo) {
        super(nodeType);
        userListFragment = fra;
        this.userInfo = userInfo;
    }

    public void onFollowResult(String result) {
        // Type "3" is used when the entry is a mutual follow or carries the temp flag set by
        // UnfollowTaskCallback; otherwise it is "1". The result string itself is not examined.
        if (userInfo.isAttentionTemp() || userInfo.isBothAttention()) {
            userInfo.setAttention_type("3");
        } else {
            userInfo.setAttention_type("1");
        }
        userListFragment.adapter.notifyDataSetChanged();
        // 刷新标志
        AppConfig.followChanged = true;
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onTaskResult(Object result) {
        onFollowResult((String) result);
    }
}
