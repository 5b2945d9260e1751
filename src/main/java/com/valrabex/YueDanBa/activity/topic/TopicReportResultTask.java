/*
 * Request task that accepts a successful Result without acting on it. A failure always shows one
 * fixed network-error toast, whatever code or message arrived.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class TopicReportResultTask extends HttpTask {
    final TopicInfoFra fragment;

    TopicReportResultTask(TopicInfoFra fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    public void handleResult(Result topic){

    }

    @Override
    public void onTaskResult(Object t) {
        handleResult((Result) t);
    }

    @Override
    public void onTaskFailed(int code, String message) {
        ToastUtils.showToast("网络异常");
    }
}
