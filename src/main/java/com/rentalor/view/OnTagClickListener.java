/*
 * Receives the text of a tag clicked in a TagGroup.
 */
package com.rentalor.view;

public interface OnTagClickListener {
	void onTagClick(String tag);
}
