/*
 * Unchecks the vulgar and abuse options of ReportAct whenever the spam option becomes checked.
 */
package com.valrabex.YueDanBa.activity;

import android.widget.CompoundButton;

/**
 * Keeps the options exclusive: checking spamOption clears the other two. Unchecking clears nothing,
 * so none may be checked.
 */
class SpamOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportAct activity;
    SpamOptionCheckListener( ReportAct reportActivity ) {
        this.activity = reportActivity;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        if ( isChecked ) {
            // These setChecked(false) calls fire the other listeners with false, which do nothing,
            // so checking never cascades.
            activity.vulgarOption.setChecked( false );
            activity.abuseOption.setChecked( false );
        }
    }
}
