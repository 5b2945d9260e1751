package com.rentalor.view.scrolllayout;

/**
 * A page that provides its scrollable view; it is a ScrollableContainer.
 */
public interface ScrollableViewProvider extends ScrollableContainer {
}
