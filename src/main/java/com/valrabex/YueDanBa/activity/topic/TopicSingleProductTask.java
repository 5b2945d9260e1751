/*
 * Request task for the single-product fragment whose Result is ignored on success. A failure shows
 * a fixed network-error toast no matter which code or message was received.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class TopicSingleProductTask extends HttpTask {
    final TopicInfoSingleProductFragment topicFragment;

    TopicSingleProductTask(TopicInfoSingleProductFragment topicFragment, Class clazz) {
        super(clazz);
        this.topicFragment = topicFragment;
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
