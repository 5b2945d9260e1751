/*
 * Collects feedback text and contact info and posts them with the user's access token. The title's
 * commit text calls submit, which checks both fields and the network before starting a
 * FeedbackTask. That task drives showProgress and dismissProgress and closes the screen on
 * success. FeedbackLayoutListener stretches the feedback box to the scroll view's height after the
 * first layout.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ScrollView;

import com.rentalor.helper.KeyboardHelper;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydActivity;

public class FeedbackActivity extends JzydActivity {

    /**
     * Package-visible so FeedbackLayoutListener can resize it.
     */
    EditText contentEditText;
    private EditText contactEditText;
    private User user;
    private ProgressDialog progressDialog;
    private KeyboardHelper keyboardHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_feedback);
    }

    @Override
    protected void initTitleView() {
        // 标题栏UI部分字体
        FontManager.applyTypeface(
                addTitleLeftTextView(R.string.cancel, new FeedbackCancelListener(this)));
        FontManager.applyTypeface(addTitleMiddleTextView(R.string.feed_back));
        FontManager.applyTypeface(addTitleRightTextView(R.string.commit, new FeedbackCommitListener(this)));
    }

    @Override
    protected void initContentView() {
        final ScrollView scrollView = (ScrollView) findViewById(R.id.svFeedbackDiv);
        contentEditText = (EditText) findViewById(R.id.etFeedback);
        contactEditText = (EditText) findViewById(R.id.etContactInfo);
        // 输入框的高度拉动到最大，填充整个屏幕
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new FeedbackLayoutListener(this, scrollView));
    }

    @Override
    protected void initData() {
        // Read once here; submit sends this user's access token with the request.
        user = BanTangApp.getUserPrefs().getUser();
        keyboardHelper = new KeyboardHelper(this);
    }

    final void submit() {
        // The checks run in order, and the first one that fails shows its toast and stops. For
        // example, "  " trims to empty and gives the feedback-empty toast without looking at the
        // contact field or the network.
        String feedback = contentEditText.getText().toString();
        if (feedback != null) feedback = feedback.trim();
        if (StringUtils.isEmpty(feedback)) {
            showToast(R.string.toast_feedback_empty);
            return ;
        }
        String contact = contactEditText.getText().toString();
        if (contact != null) contact = contact.trim();
        if (StringUtils.isEmpty(contact)) {
            showToast(R.string.toast_contact_empty);
            return ;
        }
        if (SystemUtils.isNetworkUnavailable()) {
            showToast(R.string.toast_network_error);
            return ;
        }
        // The keyboard is hidden only once every check has passed, right before the request.
        keyboardHelper.hideSoftInput(contentEditText);
        executeHttpTask(0, ApiRequests.feedbackAdd(feedback, contact, user.getAccess_token()),
                new FeedbackTask(this, Result.class));
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Builds the spinner dialog on first use and reuses it afterwards. It cannot be dismissed by
     * touching outside or pressing back, so the user waits for the task to end.
     */
    final void showProgress() {
        if (progressDialog ==null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在发送，请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setOnCancelListener(new FeedbackCancelDialogListener(this));
        }
        // A repeat call leaves an already showing dialog as it is.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so both task outcomes can
     * call it.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
