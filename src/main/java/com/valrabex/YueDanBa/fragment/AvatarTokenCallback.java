/*
 * Callback of the token request in an avatar change. It holds the fragment, image path and user so
 * the upload can start once the token arrives.
 */
package com.valrabex.YueDanBa.fragment;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.lib.http.HttpTask;

/**
 * Receives the token response and passes it, with the image path and user, to uploadToQiniu. The
 * response body is passed on unparsed; a failed request is reported to the user.
 */
class AvatarTokenCallback extends HttpTask {

    final BasePersonalFra personalFra;
    final String imagePath;
    final User user;


    AvatarTokenCallback(BasePersonalFra personalFra, Class<?> clas, String imagePath, User user) {
        super(clas);
        this.personalFra = personalFra;
        this.imagePath = imagePath;
        this.user = user;
    }

    public void handleResult(String result) {
        personalFra.uploadToQiniu(result, imagePath,  user);
    }

    @Override
    public void onTaskResult(Object data) {
        // The cast requires clas to yield a String; any other result type throws
        // ClassCastException here.
        handleResult((String) data);
    }

    @Override
    public void onTaskFailed(int resultCode, String resultMsg) {
        // The code and message are discarded; the toast text is fixed.
        ToastUtils.show("修改头像失败");
    }
}
