/*
 * Receives the upload-token request (task 2) started by publish(). The raw JSON text goes to
 * uploadPicture(); a failure reopens the publish button through onPublishFailed().
 */
package com.valrabex.YueDanBa.activity.pimage;

import com.valrabex.lib.http.HttpTask;

/**
 * Upload token of the post picture, as the raw JSON text {key, token, pic_sources}.
 */
class PostPicTokenCallback extends HttpTask {

    final PImageEditTagActivity activity;

    PostPicTokenCallback(PImageEditTagActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object result) {
        // The callback is built with String.class, so the result is the unparsed text.
        activity.uploadPicture((String) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        activity.onPublishFailed(msg);
    }
}
