/*
 * Click listener that finishes the given ExFragment's host activity, or does nothing when that
 * fragment is detached.
 */
package com.rentalor.activity;

import android.view.View;

/**
 * className: FragmentBackListener
 * <br/>description: Fragment后退按钮监听
 */
class FragmentBackListener implements View.OnClickListener {
	final ExFragment fragment;
	
	FragmentBackListener(ExFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.finishActivity();
	}

}
