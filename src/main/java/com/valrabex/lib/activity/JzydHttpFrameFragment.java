package com.valrabex.lib.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.rentalor.http.task.HttpTask;
import com.rentalor.net.http.HttpRequest;
import com.valrabex.lib.http.HttpParams;
import com.valrabex.lib.http.HttpResponse;

/**
 * 请求框架fragment: 加载中 / 内容 / 空内容 / 失败 四种状态围绕一个请求切换.
 * The cache holds the payload of the last good response of the same request (JSON text).
 */
public abstract class JzydHttpFrameFragment<T> extends JzydFragment {

	private static final String CACHE_PREFS = "frame_cache";

	/** Failure code when the frame has no cached response. */
	private static final int STATE_NO_CACHE = -3;

	/** 运行中的请求, 结束时置null */
	HttpTask mHttpTask;

	private boolean mFrameNeedCache;

	/** Cached content is shown while its refresh runs. */
	private boolean mFrameHasContent;

	private SharedPreferences mFrameCachePrefs;

	private String mFrameCacheKey;

	protected abstract HttpParams getHttpParamsOnFrameExecute(Object... params);

	/** @return 是否有内容 */
	protected abstract boolean invalidateContent(T content);

	protected abstract void showLoading();

	protected abstract void hideLoading();

	protected abstract void showContent();

	protected abstract void hideContent();

	protected abstract void showContentDisable();

	protected abstract void hideContentDisable();

	protected abstract void showFailed(int action, String message);

	protected abstract void hideFailed();

	/** 缓存显示后是否拦截刷新 */
	protected boolean onInterceptCacheRefreshStart(boolean hasCache) {
		return false;
	}

	protected boolean isFrameNeedCache() {
		return mFrameNeedCache;
	}

	/** Worker thread: keeps the payload as this frame's cache. */
	public boolean onFrameSaveCache(HttpResponse response) {
		SharedPreferences prefs = mFrameCachePrefs;
		String key = mFrameCacheKey;
		if (prefs == null || key == null) {
			return false;
		}
		prefs.edit().putString(key, JSON.toJSONString(response.getData())).apply();
		return true;
	}

	/** 只请求网络 */
	public boolean executeFrameRefresh(Object... params) {
		HttpParams httpParams = prepareFrame(false, params);
		if (httpParams == null) {
			return false;
		}
		runFrameTask(httpParams.request, new FrameRefreshTask(this, httpParams.responseClass, false));
		return true;
	}

	/** 只显示缓存 */
	protected boolean executeFrameCache(Object... params) {
		return loadFrameCache(false, params);
	}

	/** 先显示缓存, 再请求网络并保存缓存 */
	protected boolean executeFrameCacheAndRefresh(Object... params) {
		return loadFrameCache(true, params);
	}

	/** 请求网络并保存缓存 */
	protected boolean executeFrameRefreshAndCache(Object... params) {
		HttpParams httpParams = prepareFrame(true, params);
		if (httpParams == null) {
			return false;
		}
		runFrameTask(httpParams.request, new FrameRefreshTask(this, httpParams.responseClass, true));
		return true;
	}

	/** Aborts the running frame request; null when the frame cannot run. */
	private HttpParams prepareFrame(boolean needCache, Object... params) {
		if (isActivityFinishing()) {
			return null;
		}
		HttpParams httpParams = getHttpParamsOnFrameExecute(params);
		if (httpParams == null) {
			return null;
		}
		abortFrameTask();
		mFrameNeedCache = needCache;
		mFrameHasContent = false;
		if (needCache) {
			mFrameCachePrefs = getActivity().getApplicationContext().getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
			mFrameCacheKey = cacheKey(httpParams.request);
		}
		return httpParams;
	}

	/** The cache is read on the main thread and handed to FrameCacheTask like a response. */
	private boolean loadFrameCache(boolean refresh, Object... params) {
		HttpParams httpParams = prepareFrame(true, params);
		if (httpParams == null) {
			return false;
		}
		FrameCacheTask task = new FrameCacheTask(this, httpParams.request, httpParams.responseClass, refresh);
		task.onTaskPre();
		String text = mFrameCachePrefs.getString(mFrameCacheKey, null);
		HttpResponse cached = null;
		try {
			cached = text == null ? null : task.onTaskResponse(parseCache(text, httpParams.responseClass));
		} catch (RuntimeException e) {
			// a cache of another shape counts as none
		}
		if (cached != null) {
			task.onTaskSuccess(cached);
		} else {
			task.onTaskFailed(STATE_NO_CACHE, "");
		}
		return true;
	}

	private void runFrameTask(HttpRequest request, com.valrabex.lib.http.HttpTask<?> listener) {
		mHttpTask = new HttpTask(request);
		mHttpTask.setListener(listener);
		mHttpTask.execute();
	}

	private void abortFrameTask() {
		if (mHttpTask != null) {
			mHttpTask.cancel();
			mHttpTask = null;
		}
	}

	private static String cacheKey(HttpRequest request) {
		String key = request.getCacheKey();
		return key != null ? key : request.getUrl("") + "#" + request.encodeParams();
	}

	/** The payload rules of the response: object to bean, array to List, String.class to text. */
	private static Object parseCache(String text, Class clazz) {
		Object data = JSON.parse(text);
		if (data == null || clazz == null || clazz == Object.class) {
			return data;
		}
		if (data instanceof JSONArray) {
			return ((JSONArray) data).toJavaList(clazz);
		}
		if (clazz == String.class) {
			return data instanceof JSONObject ? ((JSONObject) data).toJSONString() : String.valueOf(data);
		}
		return TypeUtils.castToJavaBean(data, clazz);
	}

	void startFrameCacheRefresh(HttpRequest request, Class clazz, boolean cacheOk) {
		mFrameHasContent = cacheOk;
		runFrameTask(request, new FrameRefreshTask(this, clazz, true));
	}

	private void showFrameLoading() {
		hideFailed();
		hideContentDisable();
		hideContent();
		showLoading();
	}

	private boolean showFrameContent(Object content) {
		@SuppressWarnings("unchecked")
		boolean hasContent = invalidateContent((T) content);
		if (hasContent) {
			hideLoading();
			hideFailed();
			hideContentDisable();
			showContent();
		}
		return hasContent;
	}

	private void showFrameEmpty() {
		hideLoading();
		hideFailed();
		hideContent();
		showContentDisable();
	}

	private void showFrameFailed(int action, String message) {
		hideLoading();
		hideContent();
		hideContentDisable();
		showFailed(action, message);
	}

	public void switchLoadingOnFrameCache() {
		showFrameLoading();
	}

	/** Without a following refresh, an empty cache shows the empty state; with one, loading stays. */
	boolean switchContentOnFrameCache(Object content, boolean refresh) {
		boolean hasContent = showFrameContent(content);
		if (!hasContent && !refresh) {
			showFrameEmpty();
		}
		return hasContent;
	}

	void switchContentOnFrameCacheRefreshIntercept(boolean hasContent) {
		if (!hasContent) {
			showFrameEmpty();
		}
	}

	void switchFailedOnFrameCache(int action, String message, boolean refresh) {
		if (!refresh) {
			showFrameFailed(action, message);
		}
	}

	void switchLoadingOnFrameRefresh() {
		if (!mFrameHasContent) {
			showFrameLoading();
		}
	}

	public void switchContentOnFrameRefresh(Object content) {
		mFrameHasContent = false;
		if (!showFrameContent(content)) {
			showFrameEmpty();
		}
	}

	/** A failed refresh keeps cached content that is already shown. */
	public void switchFailedOnFrameRefresh(int action, String message) {
		if (mFrameHasContent) {
			mFrameHasContent = false;
			return;
		}
		showFrameFailed(action, message);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isActivityFinishing()) {
			abortFrameTask();
		}
	}
}
