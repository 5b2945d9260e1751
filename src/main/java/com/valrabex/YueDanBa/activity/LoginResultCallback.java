/*
 * Receives a Result parsed by the HTTP task for the Login screen: a reply is handed to
 * handleResult, and a failure hides the loading indicator without showing a message.
 */
package com.valrabex.YueDanBa.activity;

import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.lib.http.HttpTask;

class LoginResultCallback extends HttpTask {

    final Login login;

    LoginResultCallback( Login login, Class resultClass ) {
        super( resultClass );
        this.login = login;
    }

    public void handleResult( Result result ) {
    }

    @Override
    public void onTaskFailed( int state, String msg ) {
        login.dismissLoading();
    }

    @Override
    public void onTaskResult( Object result ) {
        handleResult((Result) result);
    }
}
