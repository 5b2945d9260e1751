/*
 * Task that fetches a fragment's frame content from the network, switches the fragment to loading,
 * content or failed state, and clears its mHttpTask when it ends.
 */
package com.valrabex.lib.activity;

import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTask;

final class FrameRefreshTask extends HttpTask<HttpResponse> {

	final JzydHttpFrameFragment fragment;

	private boolean saveCache;

	public FrameRefreshTask(JzydHttpFrameFragment fragment, Class clazz, boolean saveCache) {
		super(clazz);
		this.fragment = fragment;
		this.saveCache = saveCache;
	}

    @Override
	public void onTaskPre() {
		fragment.switchLoadingOnFrameRefresh();
	}

	@Override
	public void onTaskResult(Object responseObject) {
		fragment.switchContentOnFrameRefresh(responseObject);
		fragment.mHttpTask = null;
	}

    @Override
	public void onTaskAbort() {
		super.onTaskAbort();
	}

    @Override
    public boolean onTaskSaveCache(HttpResponse res) {
        // With saveCache set, the fragment decides how the response is cached. Otherwise
        // HttpTask's default handling applies.
        return saveCache ? fragment.onFrameSaveCache(res) : super.onTaskSaveCache(res);
    }

    @Override
	public void onTaskFailed(int errId, String errMsg) {
		fragment.switchFailedOnFrameRefresh(errId, errMsg);
		fragment.mHttpTask = null;
	}
}
