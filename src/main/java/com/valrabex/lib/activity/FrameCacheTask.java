package com.valrabex.lib.activity;

import com.rentalor.net.http.HttpRequest;
import com.valrabex.lib.http.HttpTask;

final class FrameCacheTask extends HttpTask {

	final JzydHttpFrameFragment fragment;
	
	private HttpRequest cache;
	
	private boolean useCache;

	FrameCacheTask(JzydHttpFrameFragment fragment, HttpRequest cache, Class clazz, boolean useCache) {
		super(clazz);

		this.fragment = fragment;
		this.cache = cache;
		this.useCache = useCache;
	}

    @Override
	public void onTaskPre() {
		fragment.switchLoadingOnFrameCache();
	}

	@Override
	public void onTaskResult(Object responseObject) {
		// After the cached result is shown, a refresh starts unless the fragment intercepts. The
		// task is cleared only where no further request starts here.
		boolean success = this.fragment.switchContentOnFrameCache(responseObject, useCache);
		if (useCache) {
			if (fragment.onInterceptCacheRefreshStart(success)) {
				fragment.switchContentOnFrameCacheRefreshIntercept(success);
				fragment.mHttpTask = null;
			} else {
				fragment.startFrameCacheRefresh(this.cache, mClazz, success);
			}
		} else {
			fragment.mHttpTask = null;
		}
	}

    @Override
	public void onTaskFailed(int errId, String errMsg) {
		// On failure, the same branching runs with success set to false, so a refresh is still
		// tried.
		fragment.switchFailedOnFrameCache(errId, errMsg, useCache);
		if (useCache) {
			if (fragment.onInterceptCacheRefreshStart(false)) {
				fragment.switchContentOnFrameCacheRefreshIntercept(false);
				fragment.mHttpTask = null;
			} else {
				fragment.startFrameCacheRefresh(this.cache, mClazz, false);
			}
		} else {
			fragment.mHttpTask = null;
		}
	}
}
