package com.valrabex.YueDanBa.activity;

import android.widget.CompoundButton;

/**
 * Checking option2 clears option1 and option3. Unchecking leaves all options unchecked, which
 * sends report type "0".
 */
class ReportOption2CheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;
    ReportOption2CheckListener( ReportAct reportActivity ) {
        this.activity = reportActivity;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        if ( isChecked ) {
            activity.option1.setChecked( false );
            activity.option3.setChecked( false );
        }
    }
}
