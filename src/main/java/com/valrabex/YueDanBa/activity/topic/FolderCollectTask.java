/*
 * After a product is added to a folder, shows the hint view with the product's first picture and
 * the folder's title.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.lib.http.HttpTask;

class FolderCollectTask extends HttpTask {
    final TopicInfoFra fragment;
    final Folder folder;

    FolderCollectTask(TopicInfoFra fragment, Class clazz, Folder folder) {
        super(clazz);
        this.fragment = fragment;
        this.folder = folder;
    }

    public void handleResult(Result topic){
        // The URL is the topic's picture host followed by getP() of the first picture, so
        // currentProduct needs at least one picture. The Result itself is not read.
        String url = this.fragment.topicInfo.getProduct_pic_host() + (this.fragment.currentProduct.getPic().get(0)).getP();
        fragment.hintView.showText(url, this.folder.getTitle(), 1);
    }

    @Override
    public void onTaskResult(Object t) {
        handleResult((Result) t);
    }

    @Override
    public void onTaskFailed(int code, String message) {
    }
}
