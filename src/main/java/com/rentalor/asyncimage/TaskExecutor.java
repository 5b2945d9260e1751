/*
 * Three worker threads run loads, so at most three run at once and the rest queue; a main-looper
 * handler lets any thread post results to the UI.
 */
package com.rentalor.asyncimage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs load tasks on a small thread pool and posts their results to the main thread.
 */
class TaskExecutor {
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	void execute(Runnable task) {
		pool.execute(task);
	}

	void post(Runnable action) {
		handler.post(action);
	}
}
