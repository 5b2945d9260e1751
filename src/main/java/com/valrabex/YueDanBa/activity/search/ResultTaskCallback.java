/*
 * Handles the reply to submitSearch; both a result and a failure are received and ignored.
 */
package com.valrabex.YueDanBa.activity.search;

import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class ResultTaskCallback extends HttpTask {
    final CategoryFra owner;

    ResultTaskCallback(CategoryFra fra, Class clz) {
        super(clz);
        this.owner = fra;
    }

    public void handleResult(Result result) {
    }

    @Override
    public void onTaskFailed(int code, String message) {
    }

    @Override
    public void onTaskResult(Object data) {
        this.handleResult((Result) data);
    }
}
