/*
 * Finishes an account login for the Login screen when the HTTP task returns a User.
 * handleLoginSuccess saves the user, tells the session manager, sends a "login" action, refreshes
 * the screen and sets the user id as the push alias before closing the screen. A failure shows the
 * message and hides the loading indicator.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.HttpTask;
import com.xiaomi.mipush.sdk.MiPushClient;

class LoginActCallback extends HttpTask {

    final Login activity;
    LoginActCallback( Login loginActivity, Class resultClass ) {
        super( resultClass );
        this.activity = loginActivity;
    }

    public void handleLoginSuccess( User user ) {
        BanTangApp.getUserPrefs().setUser( user );
        BanTangApp.getSessionManager().onLogin( user );
        BanTangApp.sendAction( "login", user );

        activity.notifyLoginChanged();
        activity.dismissLoading();

        MiPushClient.setAlias(activity.getApplicationContext(), user.getUser_id(), null);

        // RESULT_OK tells the caller that login succeeded.
        activity.setResult( Activity.RESULT_OK );
        activity.finish();
    }

    @Override
    public void onTaskFailed( int state, String msg ) {
        ToastUtils.show( msg );
        activity.dismissLoading();
    }

    @Override
    public void onTaskResult( Object result ) {
        // The cast holds only if the task was created with User.class as its result class.
        handleLoginSuccess((User)result);
    }
}
