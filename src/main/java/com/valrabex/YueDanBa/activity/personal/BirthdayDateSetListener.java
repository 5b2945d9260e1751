/*
 * Writes the date picked in a DatePickerDialog into PersonalityAct: the formatted birthday is
 * stored on the activity, shown in its birthday view in a fixed colour, and the save button is
 * refreshed.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

import com.rentalor.util.DateUtils;

import java.util.Calendar;

/**
 * 日期改变事件.
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener{

    final PersonalityAct activity;

    BirthdayDateSetListener(PersonalityAct activity){
        this.activity=activity;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker and Calendar both count months from zero, so month passes through unchanged.
        calendar.set(year, month, day);
        activity.birthdayView.setTextColor(Color.parseColor("#fd6363"));
        activity.birthday = DateUtils.formatDate(calendar);
        activity.birthdayView.setText(activity.birthday);
        activity.refreshSaveButton();
    }
}
