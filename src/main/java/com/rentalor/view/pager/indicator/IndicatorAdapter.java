package com.rentalor.view.pager.indicator;

/**
 * Pager adapter side of an IconPageIndicator. A looping adapter reports more pages than it has
 * items; page n shows item n % getRealCount().
 */
public interface IndicatorAdapter {
	/** drawable of the icon for item index, selected state for the current one */
	int getIndicatorResId(int index);

	int getRealCount();

	boolean isLoopEnabled();
}
