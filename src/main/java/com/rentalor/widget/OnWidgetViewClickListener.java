package com.rentalor.widget;

import android.view.View;

public interface OnWidgetViewClickListener {
	void onWidgetViewClick(View view);
}
