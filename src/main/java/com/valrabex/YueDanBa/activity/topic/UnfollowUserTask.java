/*
 * Unfollows a post's author. A Result whose isResult() is true marks the author as not followed
 * with "0", restores the follow drawable on the button and raises the global followChanged flag. A
 * failure toasts the server's message.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.lib.http.HttpTask;

class UnfollowUserTask extends HttpTask {
    final TopicInfoFra fragment;
    final PostInfo info;
    final View view;

    UnfollowUserTask(TopicInfoFra fragment, Class clazz, PostInfo info, View view) {
        super(clazz);
        this.fragment = fragment;
        this.info = info;
        this.view = view;
    }

    public void onUnfollowResult(Result val){
        // A null Result, or one with isResult() false, leaves the author and the button unchanged.
        if (val != null && val.isResult()) {
            info.getAuthor().setAttention_type("0");
            view.setBackgroundResource(R.drawable.selecter_normal_follow);
            AppConfig.followChanged = true;
        }
    }

    @Override
    public void onTaskResult(Object t) {
        onUnfollowResult((Result)t);
    }

    @Override
    public void onTaskFailed(int code, String message) {
        ToastUtils.showToast(message);
    }
}
