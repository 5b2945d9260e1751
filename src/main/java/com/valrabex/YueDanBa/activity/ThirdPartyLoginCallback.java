/*
 * Completes a third-party login started through a LoginController once the HTTP task returns a
 * User. It saves the user, tells the session manager, sends a "login" action, broadcasts the
 * change and hides the loading indicator. Login then handles the third-party user, the push alias
 * is set, first-login handling runs and the screen closes. A failure only hides the indicator.
 */
package com.valrabex.YueDanBa.activity;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.push.MiPushReceiver;
import com.valrabex.lib.http.HttpTask;

class ThirdPartyLoginCallback extends HttpTask {

    final LoginController loginController;
    ThirdPartyLoginCallback( LoginController loginController, Class resultClass ) {
        super( resultClass );
        this.loginController = loginController;
    }

    public void handleThirdPartyLogin( User user ) {
        BanTangApp.getUserPrefs().setUser( user );
        BanTangApp.getSessionManager().onLogin( user );
        BanTangApp.sendAction( "login", user );
        loginController.login.sendLoginBroadcast();
        loginController.login.dismissLoading();
        loginController.login.handleThirdPartyUser( user );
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
        handleThirdPartyLogin((User) result);
    }
}
