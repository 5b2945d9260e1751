/*
 * Receives the recommended-tag request (task 1) sent from initContentView(). On success it passes
 * the list to setRecTags(), which redraws the groups.
 */
package com.valrabex.YueDanBa.activity.pimage;

import com.valrabex.YueDanBa.bean.community.Tag;
import com.valrabex.lib.http.HttpTask;

import java.util.List;

/**
 * 编辑推荐标签; without them only the given tags are offered.
 */
class RecTagsCallback extends HttpTask {

    final PImageEditTagActivity activity;

    RecTagsCallback(PImageEditTagActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object result) {
        activity.setRecTags((List<Tag>) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }
}
