/*
 * Drives one page of comment loading. It notifies the fragment before the request and hands it the
 * list on success or the error on failure. It then ends the list view's load-more state, with an
 * error mark on failure.
 */
package com.valrabex.YueDanBa.activity.product;

import com.valrabex.YueDanBa.bean.product.Info.CommentItem;
import com.valrabex.lib.http.HttpTask;

import java.util.List;

/**
 * 加载更多评论的任务
 */
   final class LoadMoreCommentsTask extends HttpTask {
	  final ProductInfoFra fragment;
	  public LoadMoreCommentsTask(ProductInfoFra fragment,Class cls) {
		super(cls);
		this.fragment=fragment;
	}

	@Override
	public void onTaskPre() {
		fragment.onLoadMorePre();
	}

	@Override
	public void onTaskResult(Object result) {
		fragment.onCommentsLoaded((List<CommentItem>) result);
		fragment.getListView().stopLoadMore();
	}

	@Override
    public void onTaskFailed(int code, String msg) {
		fragment.onLoadMoreFailed(code,msg);
		fragment.getListView().stopLoadMoreWithError();
	}
	

}
