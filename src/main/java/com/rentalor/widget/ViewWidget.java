package com.rentalor.widget;

import android.app.Activity;
import android.view.View;

/**
 * Controller of a content view that it builds from the activity at construction: the constructor
 * calls createView, which by default calls onCreateView; a subclass overrides one of them. show
 * and hide switch the view between VISIBLE and GONE and tell the OnWidgetViewHideListener.
 */
public abstract class ViewWidget {
	private final Activity mActivity;
	private final View mContentView;
	private OnWidgetViewClickListener mOnWidgetViewClickListener;
	private OnWidgetViewHideListener mOnWidgetViewHideListener;

	public ViewWidget(Activity activity, Object... args) {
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

	public boolean isShowing() {
		return mContentView.getVisibility() == View.VISIBLE;
	}

	/** @return false when it was showing already */
	public boolean show() {
		if (isShowing()) {
			return false;
		}
		mContentView.setVisibility(View.VISIBLE);
		callbackWidgetVisibleChangedListener(mContentView, true);
		return true;
	}

	/** @return false when it was not showing */
	public boolean hide() {
		if (!isShowing()) {
			return false;
		}
		mContentView.setVisibility(View.GONE);
		callbackWidgetVisibleChangedListener(mContentView, false);
		return true;
	}

	public void setOnWidgetViewClickListener(OnWidgetViewClickListener listener) {
		mOnWidgetViewClickListener = listener;
	}

	public void setOnWidgetViewHideListener(OnWidgetViewHideListener listener) {
		mOnWidgetViewHideListener = listener;
	}

	protected void callbackWidgetViewClickListener(View view) {
		if (mOnWidgetViewClickListener != null) {
			mOnWidgetViewClickListener.onWidgetViewClick(view);
		}
	}

	protected void callbackWidgetVisibleChangedListener(View contentView, boolean showing) {
		if (mOnWidgetViewHideListener != null) {
			mOnWidgetViewHideListener.onWidgetViewVisibleChanged(contentView, showing);
		}
	}
}
