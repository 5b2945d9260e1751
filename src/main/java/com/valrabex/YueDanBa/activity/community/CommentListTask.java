/*
 * Loads the first page of a post's comments. On success it passes the list to
 * PostInfoFra.showComments. On failure it only shows the server's message and leaves the comment
 * area as it was.
 */
package com.valrabex.YueDanBa.activity.community;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.community.Comments;
import com.valrabex.lib.http.HttpTask;

import java.util.List;

/**
 * First page of a post's comments, shown under the post.
 */
class CommentListTask extends HttpTask {

    final PostInfoAct.PostInfoFra fragment;

    @SuppressWarnings("rawtypes")
    CommentListTask(PostInfoAct.PostInfoFra fragment, Class resultClass) {
        super(resultClass);
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskResult(Object result) {
        // The cast assumes resultClass makes the task parse a list of Comments. Generics are
        // erased, so this is not checked at runtime.
        fragment.showComments((List<Comments>) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.show(msg);
    }
}
