/*
 * Base activity that wraps each screen's layout in an ExDecorView holding a title bar and the
 * content. onCreate must run first, since it creates the decor view that every title and content
 * helper delegates to. A subclass calls setContentView, which places its layout and then calls
 * initData, initTitleView and initContentView in that order. HTTP requests go through an executor
 * that is created on the first request and cancelled as the activity finishes.
 */
package com.rentalor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.http.task.callback.HttpResultCallback;
import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.ToastUtils;
import com.rentalor.view.ExDecorView;

/**
 * className: ExActivity
 * <br/>description: 扩展的Activity, ExFragmentActivity without fragments
 */
public abstract class ExActivity extends Activity {
	/** Set in onCreate. The title and content helpers need onCreate to have run first. */
	private ExDecorView mExDecorView;
	/**
	 * Null until the first executeHttpTask; onPause checks for that because an activity that never
	 * sent a request has nothing to cancel.
	 */
	private HttpTaskExecutor mHttpTaskExecuter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mExDecorView = new ExDecorView(this);
		// super, so the decor view itself becomes the window content
		super.setContentView(mExDecorView, DecorLayoutUtils.createLayoutParams());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Tasks are aborted only when the activity is finishing.
		if (isFinishing() && mHttpTaskExecuter != null) {
			mHttpTaskExecuter.cancelAll();
		}
	}

	/** 初始化内容视图 */
	protected abstract void initContentView();

	/** 初始化数据 */
	protected abstract void initData();

	/** 初始化标题视图 */
	protected abstract void initTitleView();

	/** 委托给ExDecorView, then runs the init hooks */
	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so the layout's root is handed on as a plain view for the decor
		// view to host.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	/** 委托给ExDecorView, then runs the init hooks; a second call runs them again */
	@Override
	public void setContentView(View view) {
		mExDecorView.setContentView(view);
		// Data first, then title, then content, so both view hooks can use what initData prepared.
		initData();
		initTitleView();
		initContentView();
	}

	/**
	 * 执行请求<br/>
	 * @return false when finishing or when a task with the same id is running
	 */
	public boolean executeHttpTask(int taskId, HttpRequest request, HttpResultCallback<?> listener) {
		// A finishing activity sends nothing and creates no executor, so no task can start after
		// onPause has already cancelled the others.
		if (isFinishing()) {
			return false;
		}
		if (mHttpTaskExecuter == null) {
			mHttpTaskExecuter = new HttpTaskExecutor();
		}
		return mHttpTaskExecuter.executeTask(taskId, request, false, listener);
	}

	/** 添加标题栏左边 返回ImageView */
	protected ImageView addTitleLeftBackView() {
		// The listener finishes this activity, so the back view closes the screen.
		return mExDecorView.addTitleLeftBackView(new ActivityBackListener(this));
	}

	/** 添加标题栏左边 ImageView */
	protected ImageView addTitleLeftImageView(int drawableResId, OnClickListener onClickListener) {
		return mExDecorView.addTitleLeftImageView(drawableResId, onClickListener);
	}

	/** 添加标题栏左边 文本 */
	protected TextView addTitleLeftTextView(int resId, OnClickListener onClickListener) {
		return mExDecorView.addTitleLeftTextView(resId, onClickListener);
	}

	/** 添加标题栏左边 文本 */
	protected TextView addTitleLeftTextView(CharSequence text, OnClickListener onClickListener) {
		return mExDecorView.addTitleLeftTextView(text, onClickListener);
	}

	/** 添加标题栏中间 文本 */
	protected TextView addTitleMiddleTextView(int resId) {
		return mExDecorView.addTitleMiddleTextView(resId);
	}

	/** 添加标题栏中间 文本 */
	protected TextView addTitleMiddleTextView(CharSequence text) {
		return mExDecorView.addTitleMiddleTextView(text);
	}

	/** 添加标题栏中间 文本, 同时左边添加 返回ImageView */
	protected TextView addTitleMiddleTextViewWithBack(CharSequence text) {
		addTitleLeftBackView();
		return mExDecorView.addTitleMiddleTextView(text);
	}

	/** 添加标题栏右边 ImageView */
	protected ImageView addTitleRightImageView(int drawableResId, OnClickListener onClickListener) {
		return mExDecorView.addTitleRightImageView(drawableResId, onClickListener);
	}

	/** 添加标题栏右边 文本 */
	protected TextView addTitleRightTextView(int resId, OnClickListener onClickListener) {
		return mExDecorView.addTitleRightTextView(resId, onClickListener);
	}

	/** 添加标题栏右边 文本 */
	protected TextView addTitleRightTextView(CharSequence text, OnClickListener onClickListener) {
		return mExDecorView.addTitleRightTextView(text, onClickListener);
	}

	/** 返回标题栏的linearlayout, 里面有left,middle,right三个子视图 */
	protected LinearLayout getTitleView() {
		return mExDecorView.getTitleView();
	}

	/** toast */
	public void showToast(int resId) {
		ToastUtils.show(resId);
	}

	/** toast */
	public void showToast(String text) {
		ToastUtils.show(text);
	}

	/**
	 * Simple name of the runtime class, so a subclass named MainActivity gets "MainActivity",
	 * usable as a log tag.
	 */
	public String simpleTag() {
		return getClass().getSimpleName();
	}
}
