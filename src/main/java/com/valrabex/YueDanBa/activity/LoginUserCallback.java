/*
 * Runs the steps after a login request started through a LoginController returns a User. The user
 * is saved, and the session manager and a "login" action are told. The Login screen then
 * broadcasts the change, hides its loading indicator, runs its share, Weibo and first-login
 * handling and sets the push alias before it closes. A failure only hides the indicator.
 */
package com.valrabex.YueDanBa.activity;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.push.MiPushReceiver;
import com.valrabex.lib.http.HttpTask;

class LoginUserCallback extends HttpTask {
    final LoginController loginController;
    LoginUserCallback( LoginController loginController, Class resultClass ) {
        super( resultClass );
        this.loginController = loginController;
    }

    public void handleLoginUser( User user ) {
        BanTangApp.getUserPrefs().setUser( user );
        BanTangApp.getSessionManager().onLogin( user );
        BanTangApp.sendAction( "login", user );

        loginController.login.sendLoginBroadcast();

        loginController.login.dismissLoading();

        loginController.login.shareAppOnce();

        loginController.login.loginWithWeiboInfo( user );

        MiPushReceiver.setAliasUserIdIfLogin(loginController.login.getApplicationContext());

        loginController.login.handleFirstLogin();

        loginController.login.finish();
    }

    @Override
    public void onTaskFailed( int state, String msg ) {
        loginController.login.dismissLoading();
    }

    @Override
    public void onTaskResult( Object result ) {
        handleLoginUser((User) result);
    }
}
