/*
 * Result callback for unfollowing a user in a list. A true Result sets the entry to not followed,
 * redraws the list and raises followChanged. Failures toast the server message.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.lib.http.HttpTask;

class UnfollowTaskCallback extends HttpTask {
    final UserInfo userInfo;
    final BaseUserListAct.BaseUserListFra userListFragment;

    UnfollowTaskCallback(BaseUserListAct.BaseUserListFra fra, Class nodeType, UserInfo userInfo) {
        super(nodeType);
        userListFragment = fra;
        this.userInfo = userInfo;
    }

    public void onUnfollowResult(Result result) {
        // A null or false result changes nothing.
        if (result != null && result.isResult()) {
            // For a mutual follow, the temp flag is set before the type drops to "0". A later
            // FollowTaskCallback sees that flag and restores type "3" rather than "1".
            if (userInfo.isBothAttention()) {
                userInfo.setAttentionTemp(true);
            }
            userInfo.setAttention_type("0");
            userListFragment.adapter.notifyDataSetChanged();
            // 刷新标志
            AppConfig.followChanged = true;
        }
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onTaskResult(Object result) {
        onUnfollowResult((Result) result);
    }
}
