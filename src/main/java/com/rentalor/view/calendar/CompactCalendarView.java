/*
 * Draws a month grid straight onto the canvas, with no child views. onMeasure sizes seven equal
 * rows from the width. onDraw puts day names in the first row, then places each day of the month
 * containing the current time by its column offset, looking up a mark colour in the event list for
 * each day. Setters and event changes only invalidate, since every draw works out the month from
 * the clock again.
 */
package com.rentalor.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Grid of the current month: a row of day names, then one row per week. Days with an event get a
 * filled circle in the event's colour behind their number.
 */
public class CompactCalendarView extends View {
	private final List<CalendarEvent> mEvents = new ArrayList<CalendarEvent>();
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Calendar mCalendar = Calendar.getInstance();
	/**
	 * Taken in the order given; setMondayFirst does not reorder them, so a Monday-first grid needs
	 * names that start with Monday.
	 */
	private String[] mDayNames = { "S", "M", "T", "W", "T", "F", "S" };
	private boolean mMondayFirst;

	public CompactCalendarView(Context context) {
		this(context, null);
	}

	public CompactCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		// 13 sp converted with scaledDensity, so the size follows the user's font scale.
		mTextPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** names of the seven day columns, in column order */
	public void setDayNames(String[] dayNames) {
		mDayNames = dayNames;
		invalidate();
	}

	/** whether weeks start on Monday instead of Sunday */
	public void setMondayFirst(boolean mondayFirst) {
		mMondayFirst = mondayFirst;
		invalidate();
	}

	/** removes all events */
	public void removeAllEvents(boolean invalidate) {
		mEvents.clear();
		if (invalidate) {
			invalidate();
		}
	}

	/** adds an event mark */
	public void addEvent(CalendarEvent event, boolean invalidate) {
		mEvents.add(event);
		if (invalidate) {
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// day-name row plus six week rows, each row as tall as a column is wide, at most 40dp
		int rowHeight = Math.min(width / 7, (int) (40 * getResources().getDisplayMetrics().density));
		// resolveSize lets an exact or smaller parent height win; onDraw divides whatever height
		// results by 7.
		setMeasuredDimension(width, resolveSize(rowHeight * 7, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellWidth = getWidth() / 7f;
		float rowHeight = getHeight() / 7f;
		// Half of ascent plus descent is negative; subtracting it lowers the baseline so the text
		// centres on the given y.
		float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
		mTextPaint.setColor(0xff999999);
		// Stops at 7 or at the array's length, so a shorter array leaves the remaining columns
		// blank.
		for (int i = 0; i < 7 && i < mDayNames.length; i++) {
			canvas.drawText(mDayNames[i], cellWidth * (i + 0.5f), rowHeight / 2 - textOffset, mTextPaint);
		}

		Calendar cal = mCalendar;
		// The month shown is always the one containing the time of this draw.
		cal.setTimeInMillis(System.currentTimeMillis());
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// Column of day 1. Example: a month starting on a Wednesday gives (4 - 1 + 7) % 7 = 3 with
		// Sunday first and 2 with Monday first; a Sunday with Monday first gives 6.
		int firstColumn = (cal.get(Calendar.DAY_OF_WEEK) - (mMondayFirst ? Calendar.MONDAY : Calendar.SUNDAY) + 7) % 7;
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		float radius = Math.min(cellWidth, rowHeight) * 0.4f;
		for (int day = 1; day <= days; day++) {
			int index = firstColumn + day - 1;
			float cx = cellWidth * (index % 7 + 0.5f);
			// Row 0 holds the day names, so week rows are centred at 1.5, 2.5 and on. Example:
			// firstColumn 6 and day 31 give index 36, column 1, week row 5, the last of six.
			float cy = rowHeight * (index / 7 + 1.5f);
			Integer mark = findMark(year, month, day);
			if (mark != null) {
				mMarkPaint.setColor(mark);
				canvas.drawCircle(cx, cy, radius, mMarkPaint);
			}
			// White numbers on marks, dark grey elsewhere.
			mTextPaint.setColor(mark != null ? 0xffffffff : 0xff333333);
			canvas.drawText(String.valueOf(day), cx, cy - textOffset, mTextPaint);
		}
	}

	/**
	 * Scans every event for each day and returns the first added match, so a later event on the
	 * same day is never drawn.
	 */
	private Integer findMark(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		for (CalendarEvent event : mEvents) {
			cal.setTimeInMillis(event.timeInMillis);
			if (cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month && cal.get(Calendar.DAY_OF_MONTH) == day) {
				return event.color;
			}
		}
		return null;
	}
}
