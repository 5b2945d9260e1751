/*
 * Forwards the task's outcome to the activity it was built with: a result goes to onTopicLoaded
 * and a failure's message goes to onTopicFailed, without its numeric code.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.lib.http.HttpTask;

/**
 * Loads the topic of TopicInfoAct; a failure shows the server's message.
 */
class TopicInfoTask extends HttpTask {
    final TopicInfoAct activity;

    TopicInfoTask(TopicInfoAct activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object t) {
        // The cast requires the task to have been built with TopicInfo, or a subclass of it, as
        // clazz; any other result type throws ClassCastException here.
        activity.onTopicLoaded((TopicInfo) t);
    }

    @Override
    public void onTaskFailed(int code, String message) {
        activity.onTopicFailed(message);
    }
}
