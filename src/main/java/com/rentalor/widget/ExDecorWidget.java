package com.rentalor.widget;

import android.app.Activity;
import android.view.View;

/**
 * Controller that decorates an existing view: the constructor hands the view and the arguments to
 * onInitView.
 */
public abstract class ExDecorWidget {

	public ExDecorWidget(Activity activity, View view, Object... args) {
		onInitView(view, args);
	}

	protected abstract void onInitView(View view, Object... args);
}
