/*
 * HTTP callback for like requests from the single-product fragment: results are cast to Result and
 * passed to handleResult, and failures show a fixed network-error toast.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class SingleProductTaskCallback extends HttpTask {
    final TopicInfoSingleProductFragment fragment;
    
    SingleProductTaskCallback(TopicInfoSingleProductFragment fragment, Class resultType) {
        super(resultType);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(Object result) {
        handleResult((Result) result);
    }

    public void handleResult(Result r) {

    }

    @Override
    public void onTaskFailed(int statusCode, String error) {
        // The status code and error text are ignored, so every failure shows the same toast.
        ToastUtils.showToast("网络异常");
    }
}
