/*
 * Chain of default callbacks: onItemView passes to onItemClick, then onItemViewClick,
 * dispatchItemView, onViewClick and finally the empty onItemButtonClick. Overriding one link stops
 * the calls below it unless the override calls the interface's super method.
 */
package com.rentalor.adapter;

import android.view.View;

/**
 * item view callback of {@link ListItemAdapter} and {@link ExPagerAdapter}.<br>
 * adapters call onItemView; an implementer overrides one of the named callbacks, each of which
 * passes on to the next by default.
 */
public interface AdapterListener {

	default void onItemView(int position, View view) {
		onItemClick(position, view);
	}

	default void onItemClick(int position, View view) {
		onItemViewClick(position, view);
	}

	default void onItemViewClick(int position, View view) {
		dispatchItemView(position, view);
	}

	default void dispatchItemView(int position, View view) {
		onViewClick(position, view);
	}

	default void onViewClick(int position, View view) {
		onItemButtonClick(position, view);
	}

	default void onItemButtonClick(int position, View view) {
	}
}
