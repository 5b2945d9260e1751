/*
 * Ties the feedback request to the screen: progress shows before the call, success closes the
 * screen, and failure keeps it open.
 */
package com.valrabex.YueDanBa.activity.setting;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class FeedbackTask extends HttpTask {

    final FeedbackActivity activity;

    FeedbackTask(FeedbackActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onTaskPre() {
        activity.showProgress();
    }

    /**
     * Receives the cast Result; its content is not read, only the fact that the call succeeded.
     */
    public void onResult(Result result) {
        // 反馈成功，关闭界面
        activity.dismissProgress();
        activity.showToast(R.string.toast_feedback_success);
        activity.finish();
    }

    @Override
    public void onTaskResult(Object result) {
        onResult((Result) result);
    }

    @Override
    public void onTaskFailed(int taskId, String msg) {
        // The screen stays open, so the typed text remains for another try.
        activity.dismissProgress();
        activity.showToast(R.string.toast_feedback_failed);
    }
}
