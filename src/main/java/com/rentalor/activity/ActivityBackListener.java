/*
 * Click listener that finishes the activity it was built with; ExActivity hands it to the title
 * bar back button.
 */
package com.rentalor.activity;

import android.app.Activity;
import android.view.View;

/**
 * className: ActivityBackListener
 * <br/>description: Activity后退按钮监听
 */
class ActivityBackListener implements View.OnClickListener {
	final Activity activity;

	ActivityBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
