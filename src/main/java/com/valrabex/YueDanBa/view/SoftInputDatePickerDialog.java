/*
 * Date picker dialog whose window keeps the soft keyboard hidden. The hidden soft input state is
 * set on the dialog window in onCreate, right after the base dialog finishes its own setup.
 */
package com.valrabex.YueDanBa.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * 默认情况下DatePickerDialog会弹出输入法，因此重写
 */
public class SoftInputDatePickerDialog extends DatePickerDialog {
    public SoftInputDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the hidden state is the last soft input setting
        // applied.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
