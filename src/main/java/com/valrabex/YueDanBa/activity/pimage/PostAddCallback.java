/*
 * Receives the result of the add-post request (task 3) sent from PImageEditTagActivity.addPost().
 * Success hands the new post to onPublished(), and failure hands the server message to
 * onPublishFailed().
 */
package com.valrabex.YueDanBa.activity.pimage;

import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.lib.http.HttpTask;

/**
 * community/post/add: the new post.
 */
class PostAddCallback extends HttpTask {

    final PImageEditTagActivity activity;

    PostAddCallback(PImageEditTagActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object result) {
        // The cast holds because addPost() builds this callback with PostInfo.class.
        activity.onPublished((PostInfo) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        activity.onPublishFailed(msg);
    }
}
