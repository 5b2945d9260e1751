/*
 * Task that loads a fragment's frame content from cache. When refresh is set, it hands over to a
 * network refresh with the same request and response class. Each outcome calls back into the
 * fragment to switch its loading, content or failed state.
 */
package com.valrabex.lib.activity;

import com.rentalor.net.http.HttpRequest;
import com.valrabex.lib.http.HttpTask;

final class FrameCacheTask extends HttpTask {

	final JzydHttpFrameFragment fragment;
	
	private HttpRequest request;
	
	private boolean refresh;

	FrameCacheTask(JzydHttpFrameFragment fragment, HttpRequest request, Class clazz, boolean refresh) {
		super(clazz);

		this.fragment = fragment;
		this.request = request;
		this.refresh = refresh;
	}

    @Override
	public void onTaskPre() {
		fragment.switchLoadingOnFrameCache();
	}

	@Override
	public void onTaskResult(Object responseObject) {
		// Whether the cached content was shown decides the follow-up. If the fragment intercepts
		// the refresh, it handles that itself and mHttpTask is cleared. Otherwise
		// startFrameCacheRefresh runs with the success flag, and mHttpTask is not cleared here.
		boolean success = this.fragment.switchContentOnFrameCache(responseObject, refresh);
		if (refresh) {
			if (fragment.onInterceptCacheRefreshStart(success)) {
				fragment.switchContentOnFrameCacheRefreshIntercept(success);
				fragment.mHttpTask = null;
			} else {
				fragment.startFrameCacheRefresh(this.request, mClazz, success);
			}
		} else {
			fragment.mHttpTask = null;
		}
	}

    @Override
	public void onTaskFailed(int errId, String errMsg) {
		// A failed cache read follows the same path as a result with success false.
		fragment.switchFailedOnFrameCache(errId, errMsg, refresh);
		if (refresh) {
			if (fragment.onInterceptCacheRefreshStart(false)) {
				fragment.switchContentOnFrameCacheRefreshIntercept(false);
				fragment.mHttpTask = null;
			} else {
				fragment.startFrameCacheRefresh(this.request, mClazz, false);
			}
		} else {
			fragment.mHttpTask = null;
		}
	}
}
