package com.rentalor.widget;

import android.app.Activity;
import android.view.View;

/**
 * Controller of a content view that it builds from the activity at construction: the constructor
 * calls createView, which by default calls onCreateView; a subclass overrides one of them. The
 * owner adds getContentView() where it belongs.
 */
public abstract class ExViewWidget {
	private final Activity mActivity;
	private final View mContentView;

	public ExViewWidget(Activity activity, Object... args) {
		mActivity = activity;
		mContentView = createView(activity, args);
	}

	protected View createView(Activity activity, Object... args) {
		return onCreateView(activity, args);
	}

	protected View onCreateView(Activity activity, Object... args) {
		return null;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public View getContentView() {
		return mContentView;
	}

	public boolean isActivityFinishing() {
		return mActivity == null || mActivity.isFinishing();
	}

	public void show() {
		mContentView.setVisibility(View.VISIBLE);
	}

	public void gone() {
		mContentView.setVisibility(View.GONE);
	}
}
