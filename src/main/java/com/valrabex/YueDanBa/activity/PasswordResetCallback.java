/*
 * Handles the answer to ForgetAct's password request. Either way the loading dialog closes first.
 * Success shows the reset toast and finishes with RESULT_OK for whoever started ForgetAct for a
 * result. Failure shows msg and leaves the form open for another try.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.lib.http.HttpTask;

/**
 * user/password answer: the screen closes with RESULT_OK, or stays with the server's message.
 */
class PasswordResetCallback extends HttpTask {

    final ForgetAct activity;

    PasswordResetCallback(ForgetAct activity, Class resultClass) {
        super(resultClass);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object result) {
        // Any result object counts as success, and its content is not read.
        activity.dismissLoading();
        ToastUtils.show(R.string.toast_password_reset);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        activity.dismissLoading();
        ToastUtils.show(msg);
    }
}
