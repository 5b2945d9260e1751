/*
 * Turns a third-party account into a user/oauth request. oauth records the type, picks the result
 * callback and runs the request as task 2 on the Login screen that owns this controller. Example:
 * oauth(TYPE_QQ, ...) sets loginType to "1" and uses ThirdPartyLoginCallback.
 */
package com.valrabex.YueDanBa.activity;

import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.lib.http.HttpTask;

/**
 * Sends a third-party account to the server (user/oauth). Weibo logins go through
 * LoginUserCallback (share and Weibo profile steps), QQ and Weixin through ThirdPartyLoginCallback.
 */
class LoginController {

    /**
     * Sent to the server as the type parameter and saved as the login type. Only TYPE_WEIBO
     * selects a different callback.
     */
    static final String TYPE_QQ = "1";
    static final String TYPE_WEIBO = "2";
    static final String TYPE_WEIXIN = "3";

    final Login login;
    String loginType;

    LoginController(Login login) {
        this.login = login;
    }

    void oauth(String type, String userName, String userId, String nickname, String token, String avatar) {
        // Stored before the request, so handleThirdPartyUser can save the type that produced the
        // answer.
        loginType = type;
        HttpTask callback = TYPE_WEIBO.equals(type) ? new LoginUserCallback(this, User.class)
                : new ThirdPartyLoginCallback(this, User.class);
        login.executeHttpTask(2, ApiRequests.oauthUser(userName, userId, nickname, token, avatar, type), callback);
    }
}
