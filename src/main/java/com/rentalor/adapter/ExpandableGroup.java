/*
 * One group's children, read through a count and a position.
 */
package com.rentalor.adapter;

/**
 * a group of {@link ExpandableItemAdapter} holding its children
 */
public interface ExpandableGroup<K> {
	int size();

	K get(int position);
}
