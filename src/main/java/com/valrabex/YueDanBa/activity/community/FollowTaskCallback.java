/*
 * HTTP callback for following a post's author. On a non-null reply it marks the author's attention
 * type, switches the tapped view to the followed icon and sets a global follow-changed flag; a
 * failure shows the message as a toast.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.lib.http.HttpTask;

class FollowTaskCallback extends HttpTask {

    final PostInfoAct.PostInfoFra fragment;
    final PostInfo info;
    final View view;

    FollowTaskCallback(PostInfoAct.PostInfoFra fragment, Class resultClass, PostInfo info, View view) {
        super(resultClass);
        this.fragment = fragment;
        this.info = info;
        this.view = view;
    }

    public void onFollowResult(String object) {
        // Any non-null string counts as success, and the reply's content is never inspected.
        if (object != null) {
            info.getAuthor().setAttention_type("1");
            view.setBackgroundResource(R.drawable.ic_normal_followed);
            AppConfig.followChanged = true;
        }
    }

    @Override
    public void onTaskResult(Object object) {
        onFollowResult((String) object);
    }

    @Override
    public void onTaskFailed(int errorType, String message) {
        ToastUtils.show(message);
    }

}
