/*
 * Runs one HTTP request per execute: execute, on the main thread, calls onTaskPre and queues run
 * on a shared thread pool. run serves a cached body or fetches from the main host, falling back
 * once to the backup host, then unwraps the JSON envelope and calls onTaskResponse and
 * onTaskSaveCache on the worker thread. Results reach the main thread through Delivery, which
 * drops them once cancel has run.
 */
package com.rentalor.http.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.TypeUtils;
import com.rentalor.context.ExApplication;
import com.rentalor.http.task.callback.HttpResultCallback;
import com.rentalor.net.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * className: HttpTask
 * <br/>description: 在后台线程执行请求, 主机失败时改用备用主机一次, 在主线程回调结果
 */
public class HttpTask implements Runnable {

	/** 请求改用了备用主机: 主机配置需要重置(由首页读取并清除) */
	public static volatile boolean needReinit;

	/**
	 * Failure codes passed to onTaskFailed: -1 when no answer came back, -2 when the body or a
	 * callback threw while parsing.
	 */
	private static final int STATE_NETWORK_ERROR = -1;
	private static final int STATE_PARSE_ERROR = -2;
	private static final String CACHE_PREFS = "http_cache";

	private static final Executor EXECUTOR = Executors.newCachedThreadPool();
	/** Last good response text by cache key (setCacheEnabled). */
	private static final Map<String, String> MEMORY_CACHE = new HashMap<String, String>();

	private HttpRequest request;
	@SuppressWarnings("rawtypes")
	private HttpResultCallback listener;
	private boolean cacheEnabled;
	private int taskId;
	private Handler handler;
	private volatile boolean running;
	private volatile boolean cancelled;
	/**
	 * Volatile so cancel, on the main thread, sees the worker's open connection; fetch clears it
	 * when done.
	 */
	private volatile HttpURLConnection connection;
	/** Error status of the last fetch (worker thread only). */
	private int httpStatus;

	public HttpTask() {
	}

	public HttpTask(HttpRequest request) {
		this.request = request;
	}

	public void setRequest(HttpRequest request) {
		this.request = request;
	}

	public void setParams(HttpRequest request) {
		setRequest(request);
	}

	public void setListener(HttpResultCallback<?> listener) {
		this.listener = listener;
	}

	/** Serve the last good response of the same request (or cache key) without a network call, and keep new ones. */
	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}

	public int getTaskId() {
		return taskId;
	}

	public boolean isRunning() {
		return running;
	}

	public void execute() {
		execute(0);
	}

	/** Call on the main thread: onTaskPre runs before this returns. */
	public void execute(int taskId) {
		if (running) {
			return;
		}
		this.taskId = taskId;
		running = true;
		cancelled = false;
		handler = new Handler(Looper.getMainLooper());
		if (listener != null) {
			listener.onTaskPre();
		}
		EXECUTOR.execute(this);
	}

	/** No result or failure is delivered after this; a running task gets onTaskAbort. Never throws. */
	public void cancel() {
		// Only the first cancel of a running task disconnects and posts the abort; repeated calls
		// fall through.
		if (running && !cancelled) {
			cancelled = true;
			running = false;
			HttpURLConnection conn = connection;
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (RuntimeException e) {
					// still connecting: the worker's own disconnect closes it
				}
			}
			if (listener != null) {
				handler.post(new Delivery(Delivery.ABORT, null, 0, null));
			}
		}
		cancelled = true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		String key = cacheKey();
		String body = cacheEnabled ? readCache(key) : null;
		boolean fromCache = body != null;
		if (body == null) {
			body = load();
			if (cancelled) {
				return;
			}
			if (body == null) {
				// A server error status wins over a connection failure: 500 gives code 500, no
				// answer gives -1.
				if (httpStatus != 0) {
					post(Delivery.FAILED, null, httpStatus, "服务器错误(" + httpStatus + ")");
				} else {
					post(Delivery.FAILED, null, STATE_NETWORK_ERROR, "网络连接失败, 请检查网络");
				}
				return;
			}
		}
		Object result = null;
		try {
			Class<?> resultClass = listener == null ? null : listener.getResultClass();
			Object payload = body;
			// Without a result class the raw body goes to onTaskResponse; with one, the body must
			// be an envelope like {"status":1,"data":{...}} and only data is converted.
			if (resultClass != null) {
				JSONObject envelope = JSON.parseObject(body, Feature.OrderedField);
				if (envelope.getIntValue("status") != 1) {
					// A status other than 1 fails with the envelope's own code and msg, and the
					// body is not cached.
					post(Delivery.FAILED, null, envelope.getIntValue("code"), envelope.getString("msg"));
					return;
				}
				payload = parsePayload(envelope.get("data"), resultClass);
			}
			if (listener != null) {
				result = listener.onTaskResponse(payload);
			}
			// Only an accepted network body is saved, so a cache hit never re-saves and an error
			// envelope never enters the cache.
			if (!fromCache) {
				saveCache(key, body);
				if (listener != null && !cancelled) {
					listener.onTaskSaveCache(result);
				}
			}
		} catch (RuntimeException e) {
			// fastjson errors and exceptions from onTaskResponse or onTaskSaveCache both end here
			// as code -2.
			post(Delivery.FAILED, null, STATE_PARSE_ERROR, "数据解析失败");
			return;
		}
		post(Delivery.SUCCESS, result, 0, null);
	}

	/** Main host first; on a connection failure the backup host once. */
	private String load() {
		try {
			// An error status is not an IOException, so only connection-level failures move to the
			// backup host.
			return fetch(request.getHost());
		} catch (IOException e) {
			String backup = request.getBackupHost();
			// No second try when cancelled, when no backup is set, or when it equals the main
			// host.
			if (cancelled || backup == null || backup.length() == 0 || backup.equals(request.getHost())) {
				return null;
			}
			// Set before the backup attempt, so it stays set even if the backup also fails.
			needReinit = true;
			try {
				return fetch(backup);
			} catch (IOException e2) {
				return null;
			}
		} catch (RuntimeException e) {
			// the JDK's connection throws this when cancel disconnects it mid-request
			if (cancelled) {
				return null;
			}
			throw e;
		}
	}

	/** @return the body, or null with httpStatus set when the server answered with an error status */
	private String fetch(String host) throws IOException {
		httpStatus = 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl(host)).openConnection();
		connection = conn;
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (request.isPost()) {
				// Encoded first so the fixed length is the UTF-8 byte count, not the character
				// count; a Chinese character takes three bytes.
				byte[] data = request.encodeParams().getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(data.length);
				OutputStream os = conn.getOutputStream();
				os.write(data);
				os.close();
			}
			int code = conn.getResponseCode();
			// Any status outside 200-299 returns null with httpStatus set, so run reports it as a
			// server error.
			if (code < 200 || code >= 300) {
				httpStatus = code;
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			is.close();
			return bos.toString("UTF-8");
		} finally {
			conn.disconnect();
			connection = null;
		}
	}

	/** Object to bean, array to List, String.class to the payload text (array of strings: List). */
	static Object parsePayload(Object data, Class<?> clazz) {
		// null stays null, and Object.class returns the fastjson value untouched.
		if (data == null || clazz == Object.class) {
			return data;
		}
		if (data instanceof JSONArray) {
			JSONArray array = (JSONArray) data;
			// String.class with an array: a list of strings when every element is a string or
			// null, else the array's JSON text, e.g. [{"a":1}].
			if (clazz == String.class) {
				for (Object o : array) {
					if (o != null && !(o instanceof String)) {
						return array.toJSONString();
					}
				}
			}
			return array.toJavaList(clazz);
		}
		if (clazz == String.class) {
			// A JSON object becomes its JSON text and anything else its String.valueOf, e.g. 5
			// becomes "5".
			return data instanceof JSONObject ? ((JSONObject) data).toJSONString() : String.valueOf(data);
		}
		return TypeUtils.castToJavaBean(data, clazz);
	}

	private String cacheKey() {
		String key = request.getCacheKey();
		if (key != null) {
			return key;
		}
		// Without its own key a request is keyed by its main-host url, plus "#" and the encoded
		// params for a POST, so a backup-host answer is stored under the main-host key.
		return request.getUrl(request.getHost()) + (request.isPost() ? "#" + request.encodeParams() : "");
	}

	private String readCache(String key) {
		synchronized (MEMORY_CACHE) {
			String body = MEMORY_CACHE.get(key);
			if (body != null) {
				return body;
			}
		}
		Context context = ExApplication.getContext();
		// Persistent copies exist only for requests with their own cache key, and need the
		// application context to have been set.
		if (request.getCacheKey() != null && context != null) {
			return context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).getString(key, null);
		}
		return null;
	}

	/** The memory copy when caching is on; the persistent copy for a request with a cache key. */
	private void saveCache(String key, String body) {
		// The persistent copy is written even when caching is off, though run reads it only with
		// caching on.
		if (cacheEnabled) {
			synchronized (MEMORY_CACHE) {
				MEMORY_CACHE.put(key, body);
			}
		}
		Context context = ExApplication.getContext();
		if (request.getCacheKey() != null && context != null) {
			context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).edit().putString(key, body).apply();
		}
	}

	private void post(int what, Object result, int code, String msg) {
		handler.post(new Delivery(what, result, code, msg));
	}

	/** Runs a callback on the main thread unless the task was cancelled. */
	private final class Delivery implements Runnable {
		static final int SUCCESS = 0;
		static final int FAILED = 1;
		static final int ABORT = 2;

		final int what;
		final Object result;
		final int code;
		final String msg;

		Delivery(int what, Object result, int code, String msg) {
			this.what = what;
			this.result = result;
			this.code = code;
			this.msg = msg;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void run() {
			// Abort is checked before cancelled, because cancel sets cancelled before posting it.
			if (what == ABORT) {
				listener.onTaskAbort();
				return;
			}
			if (cancelled) {
				return;
			}
			// Cleared on delivery, so the same task can be executed again after a result or
			// failure.
			running = false;
			if (listener == null) {
				return;
			}
			if (what == SUCCESS) {
				listener.onTaskSuccess(result);
			} else {
				listener.onTaskFailed(code, msg);
			}
		}
	}
}
