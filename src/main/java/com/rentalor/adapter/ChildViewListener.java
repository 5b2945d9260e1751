/*
 * Receives a child row's view together with its group and child positions.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * child view callback of {@link ExpandableItemAdapter}
 */
public interface ChildViewListener {
	void onChildView(int groupPosition, int childPosition, View view);
}
