/*
 * Handles the reply that carries rand_code for RegisterAct. The value is stored in the activity's
 * randCode field and codeTimer is started; a failed request shows its message.
 */
package com.valrabex.YueDanBa.activity;

import org.json.JSONObject;

import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.HttpTask;

class RandCodeCallback extends HttpTask {

    final RegisterAct activity;
    RandCodeCallback( RegisterAct registerActivity, Class resultClass ) {
        super( resultClass );
        this.activity = registerActivity;
    }

    public void handleRandCodeResponse( String response ) {
        try {
            // A reply that is not JSON or that lacks rand_code leaves randCode unchanged and does
            // not start the timer.
            JSONObject obj = new JSONObject( response );
            activity.randCode = obj.getString( "rand_code" );
            activity.codeTimer.start();
        } catch ( Exception e ) {
        }
    }

    @Override
    public void onTaskFailed( int state, String msg ) {
        ToastUtils.show( msg );
    }

    @Override
    public void onTaskResult(Object result) {
        handleRandCodeResponse((String)result);
    }
}
