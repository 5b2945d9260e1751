package com.valrabex.YueDanBa.activity;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.common.Result;

/**
 * 找回密码: the register form, sending the new password with the SMS code (user/password).
 */
public class ForgetAct extends RegisterAct {

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgetAct.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getString(R.string.forget_title));
    }

    @Override
    String smsTag() {
        return "2";
    }

    @Override
    void submit(String phone, String code, String password) {
        executeHttpTask(2, ApiRequests.updatePassword(phone, password, code), new PasswordResetCallback(this, Result.class));
    }
}
