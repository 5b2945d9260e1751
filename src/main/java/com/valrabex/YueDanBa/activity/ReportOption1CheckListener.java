package com.valrabex.YueDanBa.activity;

import android.widget.CompoundButton;

/**
 * Keeps the options exclusive: checking option1 clears the other two. Unchecking clears nothing,
 * so none may be checked.
 */
class ReportOption1CheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;
    ReportOption1CheckListener( ReportAct reportActivity ) {
        this.activity = reportActivity;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        if ( isChecked ) {
            activity.option2.setChecked( false );
            activity.option3.setChecked( false );
        }
    }
}
