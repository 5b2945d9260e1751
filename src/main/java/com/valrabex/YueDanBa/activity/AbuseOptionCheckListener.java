package com.valrabex.YueDanBa.activity;

import android.widget.CompoundButton;

/**
 * Checking abuseOption clears spamOption and vulgarOption. Unchecking leaves all options unchecked, which
 * sends report type "0".
 */
class AbuseOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;
    AbuseOptionCheckListener( ReportAct reportActivity ) {
        this.activity = reportActivity;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        if ( isChecked ) {
            activity.spamOption.setChecked( false );
            activity.vulgarOption.setChecked( false );
        }
    }
}
