package com.valrabex.YueDanBa.activity;

import android.widget.CompoundButton;

/**
 * Checking option3 clears option1 and option2. Unchecking leaves all options unchecked, which
 * sends report type "0".
 */
class ReportOption3CheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;
    ReportOption3CheckListener( ReportAct reportActivity ) {
        this.activity = reportActivity;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        if ( isChecked ) {
            activity.option1.setChecked( false );
            activity.option2.setChecked( false );
        }
    }
}
