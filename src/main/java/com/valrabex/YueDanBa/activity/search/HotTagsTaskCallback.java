/*
 * Fills the hot tag group with the list returned by the request from loadHotTags. On failure the
 * group is left as it was.
 */
package com.valrabex.YueDanBa.activity.search;

import com.valrabex.lib.http.HttpTask;

import java.util.List;

@SuppressWarnings("unchecked")
class HotTagsTaskCallback extends HttpTask {
    final CategoryFra owner;

    HotTagsTaskCallback(CategoryFra fra, Class clz) {
        super(clz);
        this.owner = fra;
    }

    public void handleHotTags(List<String> hotTagList) {
        this.owner.hotTagGroup.setTags(hotTagList);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }

    @Override
    public void onTaskResult(Object result) {
        this.handleHotTags((List) result);
    }
}
