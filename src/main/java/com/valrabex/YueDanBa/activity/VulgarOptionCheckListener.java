/*
 * Unchecks the spam and abuse options of ReportAct whenever the vulgar option becomes checked.
 */
package com.valrabex.YueDanBa.activity;

import android.widget.CompoundButton;

/**
 * Checking vulgarOption clears spamOption and abuseOption. Unchecking leaves all options unchecked, which
 * sends report type "0".
 */
class VulgarOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;
    VulgarOptionCheckListener( ReportAct reportActivity ) {
        this.activity = reportActivity;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        if ( isChecked ) {
            // Example: with spam checked, checking vulgar unchecks spam. Spam's listener then sees
            // false and changes nothing.
            activity.spamOption.setChecked( false );
            activity.abuseOption.setChecked( false );
        }
    }
}
