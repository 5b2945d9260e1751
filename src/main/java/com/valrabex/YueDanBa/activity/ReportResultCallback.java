/*
 * Shows the outcome of a report sent by ReportSubmitListener.
 */
package com.valrabex.YueDanBa.activity;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class ReportResultCallback extends HttpTask {

    final ReportSubmitListener parent;
    ReportResultCallback( ReportSubmitListener reportSubmitListener, Class resultClass ) {
        super( resultClass );
        this.parent = reportSubmitListener;
    }

    public void handleReportResult( Result result ) {
        // A successful Result shows a success toast and closes ReportAct. An unsuccessful Result
        // and a failed request both show the same failure toast and leave the screen open.
        if ( result.isSucess() ) {
            ToastUtils.show( "举报成功" );
            parent.activity.finish();
        } else {
            ToastUtils.show( "举报失败" );
        }
    }

    @Override
    public void onTaskFailed( int state, String msg ) {
        ToastUtils.show( "举报失败" );
    }

    @Override
    public void onTaskResult( Object result ) {
        handleReportResult((Result)result);
    }
}
