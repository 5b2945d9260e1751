/*
 * Fetches the recommended-app list for SettingAct, stores it in the activity's recommends field,
 * and lets showRecommends render or hide the section.
 */
package com.valrabex.YueDanBa.activity.setting;

import com.valrabex.YueDanBa.bean.setting.Recommends;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTask;

class RecommendTask extends HttpTask {

    final SettingAct activity;

    RecommendTask(SettingAct activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object result) {
        handleRecommends((Recommends) result);
    }

    public void handleRecommends(Recommends result) {
        // The field is set before the call because showRecommends reads it; a null or empty list
        // hides the section.
        activity.recommends = result.getAppdown();
        activity.showRecommends();
    }

    @Override
    public void onTaskSuccess(HttpResponse response) {
        super.onTaskSuccess(response);
    }

    /**
     * A failure leaves recommends and the section untouched.
     */
    @Override
    public void onTaskFailed(int taskId, String msg) {
    }
}
