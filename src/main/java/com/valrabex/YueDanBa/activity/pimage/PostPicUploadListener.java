/*
 * Completion handler for the Qiniu upload started in uploadPicture(). A stored picture moves the
 * chain on to addPost() with the same token; anything else ends it through onPublishFailed().
 */
package com.valrabex.YueDanBa.activity.pimage;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.valrabex.YueDanBa.bean.qinu.QinuToken;

import org.json.JSONObject;

/**
 * Qiniu upload of the post picture; status 200 means it was stored.
 */
class PostPicUploadListener implements UpCompletionHandler {

    final PImageEditTagActivity activity;
    final QinuToken token;

    PostPicUploadListener(PImageEditTagActivity activity, QinuToken token) {
        this.activity = activity;
        // Kept from the token step, because addPost() takes the picture URL from its pic_sources.
        this.token = token;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Every status other than 200, failures included, ends the chain here, so the post is
        // never added without its picture.
        if (info.statusCode != 200) {
            activity.onPublishFailed("图片上传失败");
        } else {
            activity.addPost(token);
        }
    }
}
