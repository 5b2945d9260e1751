/*
 * Registers a new account by phone. The code button asks the server to send an SMS (task 1), and
 * RandCodeCallback stores the expected code in randCode. The submit button compares the typed code
 * with randCode and then posts the registration (task 2) to RegisterCallback. Both buttons share
 * one onClick, which checks the phone first. The screen is started for a result, and Login closes
 * itself when this screen returns RESULT_OK with a logged-in user.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.view.CountdownButton;
import com.valrabex.lib.activity.JzydActivity;
import com.valrabex.lib.auth.AccountAuth;

/**
 * 手机号注册: 短信验证码 (sms/send) 在本地核对, 然后注册 (user/register).
 */
public class RegisterAct extends JzydActivity implements View.OnClickListener {

    /** Set by RandCodeCallback from the sms/send answer. */
    String randCode;
    CountdownButton codeTimer;
    EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private ProgressDialog loadingDialog;

    /**
     * Starts the screen for a result under the caller's request code. Login checks RESULT_OK
     * together with the logged-in user.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterAct.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getString(R.string.register_title));
    }

    @Override
    protected void initContentView() {
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        codeEdit = (EditText) findViewById(R.id.etCode);
        passwordEdit = (EditText) findViewById(R.id.etPassword);
        codeTimer = (CountdownButton) findViewById(R.id.tvGetCode);
        codeTimer.setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is checked first for both buttons, so an empty phone stops both the SMS
        // request and the submit.
        String phone = ViewUtils.getText(phoneEdit).trim();
        if (StringUtils.isEmpty(phone)) {
            showToast(R.string.toast_phone_empty);
            return;
        }
        if (v.getId() == R.id.tvGetCode) {
            // smsTag supplies the type_id. An override changes which kind of code is requested
            // while the rest of the flow stays the same.
            executeHttpTask(1, ApiRequests.smsSend(phone, smsTag()), new RandCodeCallback(this, String.class));
            return;
        }
        String code = ViewUtils.getText(codeEdit).trim();
        String password = ViewUtils.getText(passwordEdit);
        // The checks run in order: empty code, code not equal to randCode, then empty password.
        // Before any SMS answer randCode is null, so every typed code is reported as wrong.
        if (StringUtils.isEmpty(code)) {
            showToast(R.string.toast_code_empty);
        } else if (!code.equals(randCode)) {
            showToast(R.string.toast_code_wrong);
        } else if (StringUtils.isEmpty(password)) {
            showToast(R.string.toast_password_empty);
        } else {
            // The dialog is shown only when all checks pass.
            showLoading();
            submit(phone, code, password);
        }
    }

    /** type_id of sms/send: 1 register, 2 reset password */
    String smsTag() {
        return "1";
    }

    void submit(String phone, String code, String password) {
        // Task id 2 keeps the registration apart from the SMS request, which uses id 1.
        executeHttpTask(2, ApiRequests.registerUser(phone, password, AccountAuth.sign(phone, phone)),
                new RegisterCallback(this, User.class));
    }

    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.login_loading));
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already closed.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** RegisterCallback sends com.valrabex.bantang.login itself (BanTangApp.sendAction). */
    void notifyLoginChanged() {
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing before the window goes away.
        dismissLoading();
        super.onDestroy();
    }
}
