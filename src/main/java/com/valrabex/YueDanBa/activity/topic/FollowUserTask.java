/*
 * Follows a post's author. Any non-null string result marks the author as followed with "1",
 * switches the button to the followed drawable and raises the global followChanged flag. A failure
 * only toasts the server's message.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.lib.http.HttpTask;

class FollowUserTask extends HttpTask {
    final TopicInfoFra fragment;
    final PostInfo info;
    final View view;

    FollowUserTask(TopicInfoFra fragment, Class clazz, PostInfo info, View view) {
        super(clazz);
        this.fragment = fragment;
        this.info = info;
        this.view = view;
    }

    public void onFollowResult(String val){
        // A null result changes nothing, so the button keeps its follow look.
        if(val!=null) {
            info.getAuthor().setAttention_type("1");
            view.setBackgroundResource(R.drawable.selecter_normal_followed);
            AppConfig.followChanged = true;
        }
    }

    @Override
    public void onTaskResult(Object t) {
        onFollowResult((String)t);
    }

    @Override
    public void onTaskFailed(int code, String message) {
        ToastUtils.showToast(message);
    }
}
