/*
 * Sends a report from ReportAct when clicked. The checked option, the typed reason and the
 * intent's type and object ids go to ApiRequests.reportAdd together with the saved user's access
 * token, and ReportResultCallback handles the reply.
 */
package com.valrabex.YueDanBa.activity;

import android.view.View;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;

class ReportSubmitListener implements View.OnClickListener {

    final ReportAct activity;
    ReportSubmitListener( ReportAct reportActivity ) {
        this.activity = reportActivity;
    }

    @Override
    public void onClick( View v ) {
        User user = BanTangApp.getUserPrefs().getUser();
        // The options are tested in the order spam, vulgar, abuse, and the first checked one wins;
        // if none is checked, "0" is sent.
        String reportType = "0";
        if ( activity.spamOption.isChecked() ) {
            reportType = "1";
        } else if ( activity.vulgarOption.isChecked() ) {
            reportType = "2";
        } else if ( activity.abuseOption.isChecked() )
            reportType = "3";

        String reason = activity.etReason.getText().toString();
        // type_id defaults to 1 when the intent does not carry it.
        String typeId = "" + activity.getIntent().getIntExtra( "type_id", 1 );
        String objectId = activity.getIntent().getStringExtra( "object_id" );
        activity.executeHttpTask(
                1,
                ApiRequests.reportAdd( user.getAccess_token(), reportType, typeId, objectId,
                        reason ), new ReportResultCallback(this, Result.class));
    }
}
