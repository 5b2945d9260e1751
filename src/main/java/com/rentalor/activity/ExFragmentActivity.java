/*
 * Base activity that installs an ExDecorView (a title bar plus a content area) as its window
 * content in onCreate. It then routes setContentView, the title-bar helpers and content fragments
 * through that decor. Subclasses must call super.onCreate before setContentView or
 * setContentFragment, because both use mExDecorView. Both content setters end by calling initData,
 * initTitleView and initContentView in that order. Requests go through a lazily created
 * HttpTaskExecutor keyed by task id and are aborted in onPause once the activity is finishing.
 * Status bar color and translucency are handed to SystemUtils, and a successful translucency
 * change is also passed on to the decor.
 */
package com.rentalor.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.http.task.callback.HttpResultCallback;
import com.rentalor.res.ViewIds;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.DebugLog;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ToastUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ExDecorView;

import java.util.List;

/**
 * 
 * className: ExFragmentActivity
 * <br/>description: 扩展的Fragment Activity
 */
public abstract class ExFragmentActivity extends FragmentActivity {
	/**
	 * Set by initAndSetExDecorView during onCreate and null before that, so the title and content
	 * helpers need onCreate to have run.
	 */
	private ExDecorView mExDecorView;
	/** 内容区域的Fragment */
	private Fragment mContentFragment;
	/**
	 * Created by the first request through getHttpTaskExecuter. The abort and isHttpTaskRunning
	 * methods skip it while it is null.
	 */
	private HttpTaskExecutor mHttpTaskExecuter;

	/**
	 * Returns false when the activity is finishing, or when the executor rejects the id because a
	 * task with it is still tracked. Returns true once a new task has been started.
	 */
	private boolean executeHttpTask(int taskId, HttpRequest request, boolean memoryCache, HttpResultCallback<?> listener) {
		return isFinishing() ? false : getHttpTaskExecuter().executeTask(taskId, request, memoryCache, listener);
	}

	/** 创建并给super.setContentView()设置ExDecorView */
	private void initAndSetExDecorView() {
		mExDecorView = new ExDecorView(this);
		// Calls the framework's setContentView with layout params from DecorLayoutUtils, making
		// the decor the window content. The one-argument overrides below then place content views
		// inside the decor.
		super.setContentView(mExDecorView, DecorLayoutUtils.createLayoutParams());
	}

	/**
	 * With no executor yet, there is nothing to cancel.
	 */
	protected void abortAllHttpTask() {
		if (mHttpTaskExecuter != null) {
			mHttpTaskExecuter.cancelAll();
		}
	}

	protected void abortHttpTask(int taskId) {
		// Unknown ids are ignored.
		if (mHttpTaskExecuter != null) {
			mHttpTaskExecuter.cancelTask(taskId);
		}
	}

	/**
	 * 添加Fragment
	 */
	public void addFragment(int frameLayoutId, Fragment fragment) {
		// Adds to the activity's own fragment manager. A null fragment is skipped, and
		// commitAllowingStateLoss allows the add even after state has been saved.
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(frameLayoutId, fragment).commitAllowingStateLoss();
		}
	}

	/** 添加 Fragment */
	public void addFragment(int frameLayoutId, Fragment fragment, String tag) {
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(frameLayoutId, fragment, tag).commitAllowingStateLoss();
		}
	}

	/** 添加标题栏左边 返回ImageView */
	protected ImageView addTitleLeftBackView() {
		return mExDecorView.addTitleLeftBackView(new ActivityBackListener(this));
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
		// Resolves the resource text and uses the CharSequence variant, so both overloads add the
		// back button first.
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
	 * 执行请求<br/>
	 * @param taskId 用于标识请求
	 * @param request 请求参数
	 * @param listener 返回监听
	 * @return 是否可执行
	 */
	public boolean executeHttpTask(int taskId, HttpRequest request, HttpResultCallback<?> listener) {
		return executeHttpTask(taskId, request, false, listener);
	}

	/**
	 * 执行请求(启用缓存)
	 * @param taskId 用于标识请求
	 * @param request 请求参数
	 * @param listener 返回监听
	 * @return 是否可执行
	 */
	protected boolean executeHttpTaskCache(int taskId, HttpRequest request, HttpResultCallback<?> listener) {
		return executeHttpTask(taskId, request, true, listener);
	}

	public Fragment findFragmentById(int id) {
		return getSupportFragmentManager().findFragmentById(id);
	}

	public Fragment findFragmentByTag(String tag) {
		// A null tag returns null without asking the support FragmentManager.
		return tag == null ? null : getSupportFragmentManager().findFragmentByTag(tag);
	}

	public Fragment getContentFragment() {
		return mContentFragment;
	}

	public ExDecorView getExDecorView() {
		return mExDecorView;
	}

	/** 获取请求执行器 */
	protected HttpTaskExecutor getHttpTaskExecuter() {
		// Lazily created. Later requests reuse the same executor, which is what lets it detect
		// duplicate ids.
		if (mHttpTaskExecuter == null) {
			mHttpTaskExecuter = new HttpTaskExecutor();
		}

		return mHttpTaskExecuter;
	}
	
	public int getStatusBarHeight() {
		// Reads a static value held by SystemUtils; this activity does not measure the status bar
		// itself.
		return SystemUtils.statusBarHeight;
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

	protected boolean isHttpTaskRunning(int taskId) {
		// Never creates the executor, so it returns false before any request.
		return mHttpTaskExecuter == null ? false : mHttpTaskExecuter.isRunning(taskId);
	}

	/** 标题栏是否支持状态栏透明 */
	protected boolean isTitleViewSupportStatusBarTrans() {
		return mExDecorView.isTitleViewSupportStatusBarTrans();
	}

	/**
	 * 传递给其每个add()的Fragment<br/>
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first, then every non-null top-level fragment in the support manager receives
		// the same result. An ExFragment among them forwards it on to its own children.
		super.onActivityResult(requestCode, resultCode, data);
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (!CollectionUtil.isEmpty(fragments)) {
			for (int i = 0; i < fragments.size(); i++) {
				if (fragments.get(i) != null) {
					fragments.get(i).onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The decor is installed right after super.onCreate, so subclass code placed after its
		// super.onCreate call can use the title helpers and setContentView.
		initAndSetExDecorView();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only a finishing activity aborts its requests; a plain pause lets them continue. No
		// onDestroy override is present, so this is the only automatic abort here.
		if (isFinishing()) {
			abortAllHttpTask();
		}
	}

	/**
	 * Empty body: nothing is written to outState, and super is not called.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {}

	/**
	 * 注册监听<br/>
	 */
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		Intent ret = null;
		try {
			// On an exception the result stays null, and the failure is logged only when debug
			// logging is on.
			ret = super.registerReceiver(receiver, filter);
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				DebugLog.log("~~registerReceiver error, msg=" + e.getMessage());
			}
		}
		return ret;
	}

	/**
	 * 设置内容Fragment<br/>
	 */
	protected Fragment setContentFragment(Fragment fragment) {
		// 添加到mExDecorView
		FrameLayout contentLayout = new FrameLayout(this);
		// The container uses ViewIds.activityContentId, while ExFragment uses fragmentContentId
		// for its own container.
		contentLayout.setId(ViewIds.activityContentId);

		// The container goes into the decor before the add, so it exists when the transaction
		// runs.
		mExDecorView.setContentView(contentLayout);

		// 添加Fragment
		addFragment(ViewIds.activityContentId, fragment);
		// Stored even when fragment is null, in which case nothing was added.
		mContentFragment = fragment;

		// 初始化
		initData();
		// The hooks run in the order data, title, content. Because the commit only schedules the
		// add, the fragment may not be attached yet at this point.
		initTitleView();
		initContentView();

		// for chain-operation
		return fragment;
	}

	/**
	 * 设置内容Fragment<br/>
	 */
	protected Fragment setContentFragment(String fragmentName) {
		// Passes the launching intent's extras as the fragment's arguments. When there are no
		// extras, the fragment gets no arguments.
		Fragment fragment = Fragment.instantiate(this, fragmentName, getIntent().getExtras());

		return setContentFragment(fragment);
	}

	protected Fragment setContentFragment(String fragmentName, Bundle args) {
		Fragment fragment = Fragment.instantiate(this, fragmentName, args);

		return setContentFragment(fragment);
	}

	/**
	 * 委托给ExDecorView<br/>
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so layout_ attributes on the layout's root view are not
		// applied.
		View contentView = getLayoutInflater().inflate(layoutResID, null);
		setContentView(contentView);
	}

	/**
	 * 委托给ExDecorView<br/>
	 */
	@Override
	public void setContentView(View view) {
		// The view goes into the decor's content area instead of becoming the window content, then
		// the three init hooks run. Each call runs them again.
		mExDecorView.setContentView(view);
		initData();
		initTitleView();
		initContentView();
	}
	
	public void setStatusBarColor(int color) {
		SystemUtils.setStatusBarColor(this, color);
	}
	
	public void setStatusBarColorResource(int colorResId) {
		// Takes a color resource id, whereas setStatusBarColor takes a color value.
		SystemUtils.setStatusBarColorRes(this, colorResId);
	}

	public boolean setStatusBarTranslucent(boolean on, boolean applyStatusBarColorIfAllowed) {
		// The decor is updated only when SystemUtils reports that the window change succeeded.
		// Otherwise false is returned and the decor stays as it was.
		if (SystemUtils.setTranslucentStatusBar(this, on, applyStatusBarColorIfAllowed)) {
			// 成功，需要更新mExDecorView
			return mExDecorView.setTitleViewSupportStatusBarTrans(on, applyStatusBarColorIfAllowed);
		}
		
		return false;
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
	protected void showToast(int resId) {
		ToastUtils.show(resId);
	}

	/**
	 * toast<br/>
	 */
	protected void showToast(String text) {
		ToastUtils.show(text);
	}

	protected void showView(View view) {
		ViewUtils.show(view);
	}

	public String simpleTag() {
		// Short runtime class name, for logging.
		return getClass().getSimpleName();
	}

	public String tag() {
		return getClass().getName();
	}

	/**
	 * 取消注册监听<br/>
	 */
	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		try {
			// Exceptions, such as the one thrown for a receiver that is not registered, are
			// swallowed. They are logged only when debug logging is on.
			super.unregisterReceiver(receiver);
		} catch (Exception e) {
			if (DebugLog.isEnabled()) {
				DebugLog.log("~~unregisterReceiver error, msg=" + e.getMessage());
			}
		}
	}
}
