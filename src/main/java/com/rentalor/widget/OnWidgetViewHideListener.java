package com.rentalor.widget;

import android.view.View;

public interface OnWidgetViewHideListener {
	void onWidgetViewVisibleChanged(View contentView, boolean isShowing);
}
