/*
 * Value pair read by CompactCalendarView, which matches it to a day through a default Calendar.
 */
package com.rentalor.view.calendar;

/**
 * Event mark of a CompactCalendarView: a day (any time within it) and the colour of its mark.
 */
public class CalendarEvent {
	final long timeInMillis;
	final int color;

	public CalendarEvent(long timeInMillis, int color) {
		this.timeInMillis = timeInMillis;
		this.color = color;
	}
}
