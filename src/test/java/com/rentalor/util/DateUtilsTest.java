/*
 * Checks that DateUtils.formatDate renders a Calendar as a zero-padded year-month-day string and
 * drops the time of day.
 */
package com.rentalor.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void formatDateGivesYearMonthDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(2015, Calendar.MARCH, 7, 10, 0, 0);
        assertEquals("2015-03-07", DateUtils.formatDate(cal));
    }
}
