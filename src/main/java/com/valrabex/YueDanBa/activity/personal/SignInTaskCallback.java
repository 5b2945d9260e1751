/*
 * Result callback for a normal sign-in. On success it shows the share dialog with a highlighted
 * reward message, then updates the fragment's cached record locally and redraws. Failures toast
 * the server message.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.SignIn;
import com.valrabex.lib.http.HttpTask;

class SignInTaskCallback extends HttpTask {
    final SignInFra signInFragment;

    SignInTaskCallback(SignInFra fra, Class nodeType) {
        super(nodeType);
        signInFragment = fra;
    }

    public void onSignInResult(SignIn result) {
        // An unsuccessful result leaves the record, the button and the content panel as they were.
        if (result.isSucess()) {
            // 刷新积分信息
            signInFragment.requestCreditRefresh();
            // The streak comes from the result, which already counts today; it is copied in below.
            String signInfo = String.format("获得 %s 积分 连续签到 %s 天", signInFragment.signIn.getCredits(),
                    result.getSignin_cont());
            SpannableString spanInfo = new SpannableString(signInfo);
            // The first span covers the credit amount with its leading space. For credits "10" and
            // streak "5", the text "获得 10 积分 连续签到 5 天" has length 17, so indices 2 to 4 (" 10")
            // are coloured.
            spanInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#ffed00")), 2,
                    2 + signInFragment.signIn.getCredits().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts at credits length plus 11 and stops two before the end. In
            // the same example that is indices 13 to 14, " 5". Both offsets assume this exact
            // format string.
            spanInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#ffed00")),
                    signInFragment.signIn.getCredits().length() + 11, signInfo.length() - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            signInFragment.showSignInDialog(spanInfo);
            // The content panel is hidden here because updateSignInView's signed branch never
            // hides it.
            signInFragment.signContentView.setVisibility(View.INVISIBLE);
            signInFragment.signInButton.setStatus(5);
            AppConfig.likesChanged = true;
            // The streak and days come from the result. today is set to the credits, so
            // isSignedToday turns true unless credits is "0". The total is then raised and the
            // view is redrawn.
            signInFragment.signIn.setSignin_cont(result.getSignin_cont());
            signInFragment.signIn.setDays(result.getDays());
            signInFragment.signIn.setToday(signInFragment.signIn.getCredits());
            // Both strings must parse as int; total "120" plus credits "10" gives "130".
            signInFragment.signIn
                    .setTotal_credits(""
                            + (Integer.parseInt(signInFragment.signIn.getTotal_credits()) + Integer
                            .parseInt(signInFragment.signIn.getCredits())));
            signInFragment.updateSignInView();
        }
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onTaskResult(Object result) {
        onSignInResult((SignIn) result);
    }
}
