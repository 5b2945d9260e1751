/*
 * Base fragment that builds its own view as an ExDecorView (a title bar plus a content area) and
 * offers helpers that pass title-bar edits, visibility changes and child-fragment transactions on
 * to it. onCreateView creates the decor and stores it in mExDecorView. The title, content and
 * findViewById helpers all read that field, so they only work after onCreateView has run.
 * Subclasses fill the content with setContentView or setContentFragment, and both then call
 * initData, initTitleView and initContentView in that order. HTTP requests go through a lazily
 * created HttpTaskExecutor keyed by task id; they are aborted in onPause when the activity is
 * finishing and in onDestroy.
 */
package com.rentalor.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.http.task.callback.HttpResultCallback;
import com.rentalor.res.ViewIds;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.ToastUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ExDecorView;

import java.util.List;

/**
 * className: ExFragment
 * <br/>description: 扩展Fragment
 */
public abstract class ExFragment extends Fragment {
	/**
	 * Set in onCreateView and null before that, so any helper that calls into it throws a
	 * NullPointerException if used earlier.
	 */
	private ExDecorView mExDecorView;
	/**
	 * The last fragment passed to setContentFragment, stored even when that fragment was null and
	 * so never added.
	 */
	private Fragment mContentFragment;
	/**
	 * Created on first use by getHttpTaskExecuter. The abort and isHttpTaskRunning paths check for
	 * null instead of creating it, so before any request they do nothing or return false.
	 */
	private HttpTaskExecutor mHttpTaskExecuter;

	/**
	 * 添加 Fragment
	 */
	protected void addFragment(int frameLayoutId, Fragment fragment) {
		// A null fragment is skipped without error. commitAllowingStateLoss lets the add go
		// through even after the host's state has been saved; if that state is later restored, the
		// add can be lost.
		if (fragment != null) {
			getChildFragmentManager().beginTransaction().add(frameLayoutId, fragment).commitAllowingStateLoss();
		}
	}

	/**
	 * 添加 Fragment
	 */
	protected void addFragment(int frameLayoutId, Fragment fragment, String tag) {
		// Same as the two-argument add, but the tag lets findFragmentByTag locate this child
		// later.
		if (fragment != null) {
			getChildFragmentManager().beginTransaction().add(frameLayoutId, fragment, tag).commitAllowingStateLoss();
		}
	}

	/** 添加标题栏左边 返回ImageView */
	protected ImageView addTitleLeftBackView() {
		// The default back button finishes the whole host activity through FragmentBackListener,
		// not just this fragment.
		return mExDecorView.addTitleLeftBackView(new FragmentBackListener(this));
	}

	/** 添加标题栏左边 返回ImageView */
	protected ImageView addTitleLeftBackView(OnClickListener onClickListener) {
		return mExDecorView.addTitleLeftBackView(onClickListener);
	}

	/** 添加标题栏左边 ImageView */
	protected ImageView addTitleLeftImageView(int drawableResId, OnClickListener onClickListener) {
		return mExDecorView.addTitleLeftImageView(drawableResId, onClickListener);
	}

	/** 添加标题栏左边 ImageView, Linearlayout的Wrap_Content */
	protected ImageView addTitleLeftImageViewHoriWrap(int drawableResId, OnClickListener onClickListener) {
		return mExDecorView.addTitleLeftImageViewHoriWrap(drawableResId, onClickListener);
	}

	/** 添加标题栏左边 文本 */
	protected TextView addTitleLeftTextView(int resId, OnClickListener onClickListener) {
		return mExDecorView.addTitleLeftTextView(resId, onClickListener);
	}

	/** 添加标题栏左边 文本 */
	protected TextView addTitleLeftTextView(CharSequence text, OnClickListener onClickListener) {
		return mExDecorView.addTitleLeftTextView(text, onClickListener);
	}

	/** 添加标题栏左边自定义View */
	protected void addTitleLeftView(View view) {
		mExDecorView.addTitleLeftView(view);
	}

	/** 添加标题栏左边自定义View */
	protected void addTitleLeftView(View view, LayoutParams layoutParams) {
		mExDecorView.addTitleLeftView(view, layoutParams);
	}

	/** 添加标题栏中间 ImageView */
	protected ImageView addTitleMiddleImageView(int drawableResId) {
		return mExDecorView.addTitleMiddleImageView(drawableResId);
	}

	/** 添加标题栏中间 ImageView, Linearlayout的Wrap_Content */
	protected ImageView addTitleMiddleImageViewHoriWrap(int drawableResId) {
		return mExDecorView.addTitleMiddleImageViewHoriWrap(drawableResId);
	}

	/** 添加标题栏中间 ImageView, Linearlayout的Wrap_Content, 同时左边添加 返回ImageView */
	protected ImageView addTitleMiddleImageViewHoriWrapWithBack(int drawableResId) {
		addTitleLeftBackView();
		return addTitleMiddleImageViewHoriWrap(drawableResId);
	}

	/** 添加标题栏中间 ImageView, 同时左边添加 返回ImageView */
	protected ImageView addTitleMiddleImageViewWithBack(int drawableResId) {
		addTitleLeftBackView();
		return addTitleMiddleImageView(drawableResId);
	}

	/** 添加标题栏中间 文本 */
	protected TextView addTitleMiddleTextView(int resId) {
		return mExDecorView.addTitleMiddleTextView(resId);
	}

	/** 添加标题栏中间 文本 */
	protected TextView addTitleMiddleTextView(CharSequence text) {
		return mExDecorView.addTitleMiddleTextView(text);
	}

	/** 添加标题栏中间 文本 主style */
	protected TextView addTitleMiddleTextViewMainStyle(int resId) {
		return mExDecorView.addTitleMiddleTextViewMainStyle(resId);
	}

	/** 添加标题栏中间 文本 主style */
	protected TextView addTitleMiddleTextViewMainStyle(CharSequence text) {
		return mExDecorView.addTitleMiddleTextViewMainStyle(text);
	}

	/** 添加标题栏中间 文本 副style */
	protected TextView addTitleMiddleTextViewSubStyle(int resId) {
		return mExDecorView.addTitleMiddleTextViewSubStyle(resId);
	}

	/** 添加标题栏中间 文本 副style */
	protected TextView addTitleMiddleTextViewSubStyle(CharSequence text) {
		return mExDecorView.addTitleMiddleTextViewSubStyle(text);
	}

	/** 添加标题栏中间 文本, 同时左边添加 返回ImageView */
	protected TextView addTitleMiddleTextViewWithBack(int resId) {
		// Resolves the string resource and reuses the CharSequence variant, so both overloads add
		// the back button first.
		return addTitleMiddleTextViewWithBack(getResources().getText(resId));
	}

	/** 添加标题栏中间 文本, 同时左边添加 返回ImageView */
	protected TextView addTitleMiddleTextViewWithBack(CharSequence text) {
		addTitleLeftBackView();
		// Uses the plain middle text style, not the main or sub style.
		return mExDecorView.addTitleMiddleTextView(text);
	}

	/** 添加标题栏中间自定义View */
	protected void addTitleMiddleView(View view) {
		mExDecorView.addTitleMiddleView(view);
	}

	/** 添加标题栏中间自定义View */
	protected void addTitleMiddleView(View view, LayoutParams layoutParams) {
		mExDecorView.addTitleMiddleView(view, layoutParams);
	}

	/** 添加标题栏中间自定义View, 同时左边添加 返回ImageView */
	protected void addTitleMiddleViewWithBack(View view) {
		addTitleLeftBackView();
		addTitleMiddleView(view);
	}

	/** 添加标题栏右边 ImageView */
	protected ImageView addTitleRightImageView(int drawableResId, OnClickListener onClickListener) {
		return mExDecorView.addTitleRightImageView(drawableResId, onClickListener);
	}

	/** 添加标题栏右边 ImageView, Linearlayout的Wrap_Content */
	protected ImageView addTitleRightImageViewHoriWrap(int drawableResId, OnClickListener onClickListener) {
		return mExDecorView.addTitleRightImageViewHoriWrap(drawableResId, onClickListener);
	}

	/** 添加标题栏右边 文本 */
	protected TextView addTitleRightTextView(int resId, OnClickListener onClickListener) {
		return mExDecorView.addTitleRightTextView(resId, onClickListener);
	}

	/** 添加标题栏右边 文本 */
	protected TextView addTitleRightTextView(CharSequence text, OnClickListener onClickListener) {
		return mExDecorView.addTitleRightTextView(text, onClickListener);
	}
	
	/** 添加标题栏右边自定义View */
	protected void addTitleRightView(View view) {
		mExDecorView.addTitleRightView(view);
	}

	/** 添加标题栏右边自定义View */
	protected void addTitleRightView(View view, LayoutParams layoutParams) {
		mExDecorView.addTitleRightView(view, layoutParams);
	}

	/**
	 * With no executor yet (no request ever started), there is nothing to cancel and the call does
	 * nothing.
	 */
	protected void abortAllHttpTask() {
		if (mHttpTaskExecuter != null) {
			mHttpTaskExecuter.cancelAll();
		}
	}

	/**
	 * An unknown id, or an executor that was never created, leaves everything unchanged.
	 */
	protected void abortHttpTask(int taskId) {
		if (mHttpTaskExecuter != null) {
			mHttpTaskExecuter.cancelTask(taskId);
		}
	}

	/**
	 * Returns false when the fragment is detached or its activity is finishing, so no request
	 * starts for a closing screen. Otherwise the executor decides: it returns false while a task
	 * with the same id is still tracked. Example: with task 7 tracked, a second call for 7 returns
	 * false and sends nothing.
	 */
	private boolean executeHttpTask(int taskId, HttpRequest request, boolean memoryCache, HttpResultCallback<?> listener) {
		return isActivityFinishing() ? false : getHttpTaskExecuter().executeTask(taskId, request, memoryCache, listener);
	}

	/**
	 * Public entry point; runs the request with the task's memory cache turned off.
	 */
	public boolean executeHttpTask(int taskId, HttpRequest request, HttpResultCallback<?> listener) {
		return executeHttpTask(taskId, request, false, listener);
	}

	/**
	 * Same path, with the task's cache flag set to true.
	 */
	protected boolean executeHttpTaskCache(int taskId, HttpRequest request, HttpResultCallback<?> listener) {
		return executeHttpTask(taskId, request, true, listener);
	}

	protected Fragment findFragmentById(int id) {
		return getChildFragmentManager().findFragmentById(id);
	}

	protected Fragment findFragmentByTag(String tag) {
		// A null tag returns null without asking the child FragmentManager.
		return tag == null ? null : getChildFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * 直接委托给ExDecorView
	 */
	protected View findViewById(int id) {
		// Searches only inside the decor, so it sees this fragment's title bar and content but not
		// the rest of the activity's views.
		return mExDecorView.findViewById(id);
	}

	/**
	 * <br/>description: 基于Activity而言: finish()该Activity
	 * @return 是否Activity不为null
	 */
	public boolean finishActivity() {
		// Returns false instead of throwing when the fragment is detached.
		if (getActivity() == null) {
			return false;
		}
		getActivity().finish();
		return true;
	}

	protected Fragment getContentFragment() {
		return mContentFragment;
	}

	public ExDecorView getExDecorView() {
		return mExDecorView;
	}

	/**
	 * The first request to run is what creates the executor; later calls reuse the same instance.
	 */
	public HttpTaskExecutor getHttpTaskExecuter() {
		if (mHttpTaskExecuter == null) {
			mHttpTaskExecuter = new HttpTaskExecutor();
		}

		return mHttpTaskExecuter;
	}

	/** 返回标题栏左边视图(委托给ExDecorView) */
	protected LinearLayout getTitleLeftView() {
		return mExDecorView.getTitleLeftView();
	}

	/** 返回标题栏中间视图(委托给ExDecorView) */
	protected LinearLayout getTitleMiddleView() {
		return mExDecorView.getTitleMiddleView();
	}

	/** 返回标题栏右边视图(委托给ExDecorView) */
	protected LinearLayout getTitleRightView() {
		return mExDecorView.getTitleRightView();
	}

	/** 返回标题栏的linearlayout, 里面有left,middle,right三个子视图 */
	protected LinearLayout getTitleView() {
		return mExDecorView.getTitleView();
	}

	protected int getTitleViewHeight() {
		return mExDecorView.getTitleViewHeight();
	}

	protected void goneImageView(ImageView imageView) {
		ViewUtils.gone(imageView);
	}

	/** 隐藏标题栏 */
	protected void goneTitleView() {
		mExDecorView.goneTitleView();
	}

	protected void goneView(View view) {
		ViewUtils.gone(view);
	}

	protected void hideImageView(ImageView imageView) {
		ViewUtils.hide(imageView);
	}

	protected void hideView(View view) {
		ViewUtils.hide(view);
	}

	/** 初始化内容视图, 即添加Fragment后初始化 */
	protected abstract void initContentView();

	/** 初始化数据 */
	protected abstract void initData();

	/** 初始化标题视图 */
	protected abstract void initTitleView();

	/**
	 * <br/>description: 基于Activity而言: 判断Activity是否正在销毁过程中
	 * <br/>注：直接调用Activity的是否在销毁
	 * @return Activity为null, 或者正在销毁
	 */
	public boolean isActivityFinishing() {
		// Also true when the fragment is detached. That is what makes executeHttpTask refuse and
		// onPause abort once the fragment has no activity.
		return getActivity() == null || getActivity().isFinishing();
	}

	protected boolean isHttpTaskRunning(int taskId) {
		// Never creates the executor, so it returns false before the first request.
		return mHttpTaskExecuter == null ? false : mHttpTaskExecuter.isRunning(taskId);
	}

	/** 标题栏是否支持状态栏透明 */
	protected boolean isTitleViewSupportStatusBarTrans() {
		return mExDecorView.isTitleViewSupportStatusBarTrans();
	}

	/** 传递给每个子Fragment */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this fragment's own children receive the result, and super is not called. Null
		// entries in the list are skipped.
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if (!CollectionUtil.isEmpty(fragments)) {
			for (int i = 0; i < fragments.size(); i++) {
				if (fragments.get(i) != null) {
					fragments.get(i).onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	/**
	 * 创建ExDecorView<br/>
	 * @return ExDecorView
	 */
	protected ExDecorView onCreateExDecorView() {
		// Hook for subclasses to supply a different decor; called once each time onCreateView
		// runs.
		return new ExDecorView(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The decor becomes the fragment's whole view and is kept for the helpers. A later view
		// creation replaces the stored reference.
		mExDecorView = onCreateExDecorView();
		return mExDecorView;
	}
	
	/**
	 * Empty body: this fragment writes nothing to outState, and super is not called.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {}

	@Override
	public void onPause() {
		super.onPause();

		// Tasks are aborted here only when the activity is leaving for good. A plain pause keeps
		// them running; onDestroy aborts those of a fragment removed from a running activity.
		if (isActivityFinishing()) {
			abortAllHttpTask();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Aborts any tracked requests whenever the fragment itself is destroyed, even if the
		// activity keeps running.
		abortAllHttpTask();
	}

	/**
	 * 注册监听<br/>
	 */
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// Stays null when registration throws. A detached fragment's null activity also ends up in
		// the catch block, so the caller gets null rather than a crash.
		Intent ret = null;
		try {
			ret = getActivity().registerReceiver(receiver, filter);
		} catch (Exception e) {
			// The failure is logged, and only when debug logging is on.
			if (DebugLog.isEnabled()) {
				DebugLog.error(simpleTag(), "registerReceiver error, msg=" + e.getMessage());
			}
		}
		return ret;
	}

	/**
	 * 设置内容Fragment<br/>
	 */
	protected Fragment setContentFragment(Fragment fragment) {
		// A new FrameLayout carrying the fixed fragment-content id becomes the container, so the
		// id passed to addFragment resolves inside this decor.
		FrameLayout contentLayout = new FrameLayout(getActivity());
		contentLayout.setId(ViewIds.fragmentContentId);

		// The container is put into the decor before the add, so it exists when the child
		// transaction runs.
		mExDecorView.setContentView(contentLayout);

		// 添加Fragment
		addFragment(ViewIds.fragmentContentId, fragment);
		// Stored even when fragment is null, in which case nothing was added.
		mContentFragment = fragment;

		// 初始化
		initData();
		// The three init hooks run after the container and the add, in the order data, title,
		// content. The commit only schedules the add, so the child fragment may not be attached
		// yet when they run.
		initTitleView();
		initContentView();

		// for chain-operation
		return fragment;
	}

	/**
	 * 设置内容Fragment<br/>
	 */
	protected Fragment setContentFragment(String fragmentName) {
		// No arguments are passed, unlike the activity's version, which forwards the intent's
		// extras.
		Fragment fragment = Fragment.instantiate(getActivity(), fragmentName);

		return setContentFragment(fragment);
	}

	protected Fragment setContentFragment(String fragmentName, Bundle extras) {
		// extras becomes the new fragment's arguments.
		Fragment fragment = Fragment.instantiate(getActivity(), fragmentName, extras);

		return setContentFragment(fragment);
	}

	/**
	 * 设置内容视图(委托给ExDecorView)<br/>
	 */
	protected void setContentView(int layoutResId) {
		// Inflated with no parent, so layout_ attributes on the layout's root view are not
		// applied.
		View contentView = getActivity().getLayoutInflater().inflate(layoutResId, null);
		setContentView(contentView);
	}

	/**
	 * 设置内容视图(委托给ExDecorView)<br/>
	 */
	protected void setContentView(View contentView) {
		// Puts the view in the decor's content area and then runs the same three init hooks as
		// setContentFragment. Calling this twice runs the hooks twice.
		mExDecorView.setContentView(contentView);

		initData();
		initTitleView();
		initContentView();
	}

	/** 设置标题栏是否支持状态栏透明  */
	public boolean setTitleViewSupportStatusBarTrans(boolean supportTrans, boolean applyStatusBarColorIfAllowed) {
		// Forwards both flags to the decor and returns whatever it reports.
		return mExDecorView.setTitleViewSupportStatusBarTrans(supportTrans, applyStatusBarColorIfAllowed);
	}

	protected void showImageView(ImageView imageView, int drawableResId) {
		ViewUtils.show(imageView, drawableResId);
	}

	protected void showImageView(ImageView imageView, Drawable drawable) {
		ViewUtils.show(imageView, drawable);
	}

	/** 显示标题栏 */
	protected void showTitleView() {
		mExDecorView.showTitleView();
	}

	/**
	 * toast<br/>
	 */
	public void showToast(int resId) {
		ToastUtils.show(resId);
	}

	/**
	 * toast<br/>
	 */
	public void showToast(String text) {
		ToastUtils.show(text);
	}

	protected void showView(View view) {
		ViewUtils.show(view);
	}

	public String simpleTag() {
		// Short runtime class name, used as the log tag in the receiver helpers.
		return getClass().getSimpleName();
	}

	public String tag() {
		// Fully qualified name of the runtime subclass.
		return getClass().getName();
	}

	/**
	 * 取消注册监听<br/>
	 */
	public void unregisterReceiver(BroadcastReceiver receiver) {
		// Exceptions, such as the one thrown for a receiver that was never registered, are caught.
		// They are logged only when debug logging is enabled.
		try {
			getActivity().unregisterReceiver(receiver);
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				DebugLog.error(simpleTag(), "unregisterReceiver error, msg=" + e.getMessage());
			}
		}
	}
}
