/*
 * Tracks HTTP tasks by integer id so a screen can refuse duplicate requests and cancel them one by
 * one or all at once. executeTask starts an HttpTask whose listener holds this executor, the task
 * and the caller's callback. isRunning, cancelTask and cancelAll all work on the tasks map.
 */
package com.rentalor.activity;

import android.annotation.SuppressLint;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.callback.HttpResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * className: HttpTaskExecutor
 * <br/>description: 请求执行器(用于管理请求, 如取消请求)
 */
public class HttpTaskExecutor {
	
	@SuppressLint("UseSparseArrays")
	Map<Integer, HttpTask> tasks = new HashMap<Integer, HttpTask>();
	
	public void cancelAll() {
		// An empty map returns at once.
		if (tasks.size() == 0) {
			return;
		}
		
		for (HttpTask task : tasks.values()) {
			task.cancel();
		}
		
		tasks.clear();
	}
	
	public void cancelTask(int taskId) {
		// The entry is removed before cancelling, so the id is free once this returns. An unknown
		// id does nothing.
		HttpTask task = tasks.remove(taskId);
		if (task != null) {
			task.cancel();
		}
	}
	
	public <T> boolean execute(int taskId, HttpRequest request, HttpResultCallback<T> listener) {
		return executeTask(taskId, request, false, listener);
	}
	
	public <T> boolean executeTask(int taskId, HttpRequest request, boolean memoryCache, HttpResultCallback<T> listener) {
		// A still-tracked id returns false without building a task.
		if (isRunning(taskId)) {
			return false;
		}
		
		HttpTask task = new HttpTask(request);
		task.setCacheEnabled(memoryCache);
		task.setListener(new HttpTaskListener(this, task, listener));
		
		task.execute(taskId);
		
		return true;
	}
	
	public boolean isRunning(int taskId) {
		return tasks.get(taskId) != null;
	}

	/** ExFragment's names for isRunning, cancelTask and execute. */
	public boolean isHttpTaskRunning(int taskId) {
		return isRunning(taskId);
	}

	public void abortHttpTask(int taskId) {
		cancelTask(taskId);
	}

	public <T> boolean executeHttpTask(int taskId, HttpRequest request, HttpResultCallback<T> listener) {
		return execute(taskId, request, listener);
	}

}
