/*
 * Finishes registration for RegisterAct when the HTTP task returns the new User. The user is
 * flagged as a first login, saved and announced with a "login" action. The screen is refreshed,
 * RESULT_OK is set, the push alias is set to the user id and the screen closes. A failure shows
 * the message, sets RESULT_FIRST_USER and hides the loading indicator.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.HttpTask;
import com.xiaomi.mipush.sdk.MiPushClient;

class RegisterCallback extends HttpTask {

    final RegisterAct activity;
    RegisterCallback( RegisterAct registerActivity, Class resultClass ) {
        super( resultClass );
        this.activity = registerActivity;
    }

    public void handleRegisterSuccess( User user ) {
        // The flag is set before setUser, so the saved copy carries it.
        user.setIs_first_login( "1" );
        BanTangApp.getUserPrefs().setUser( user );
        BanTangApp.sendAction( "login", user );
        activity.notifyLoginChanged();
        activity.dismissLoading();

        // Unlike LoginActCallback, the session manager is not notified here.
        activity.setResult( Activity.RESULT_OK );
        MiPushClient.setAlias(activity.getApplicationContext(), user.getUser_id(), null);

        activity.finish();
    }

    @Override
    public void onTaskFailed( int state, String msg ) {
        ToastUtils.show( msg );
        // The screen stays open after a failure.
        activity.setResult( Activity.RESULT_FIRST_USER );
        activity.dismissLoading();
    }

    @Override
    public void onTaskResult( Object result ) {
        handleRegisterSuccess((User)result);
    }
}
