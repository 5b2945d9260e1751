/*
 * Receives the response to the pay-success report: it casts the parsed object to Result and passes
 * it to onResult. onResult and onTaskFailed both do nothing, so the outcome is dropped.
 */
package com.valrabex.YueDanBa.helper;

import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

final class ResultRequestCallback extends HttpTask {

    @Override
    public void onTaskResult(Object object) {
        onResult((Result) object);
    }

    ResultRequestCallback(Class resultType) {
        super(resultType);
    }

    public void onResult(Result result) {
    }

    @Override
    public void onTaskFailed(int statusCode, String msg) {
    }
}
