/*
 * Runs on the thread of the Looper it was created on, which is the thread that builds the Login
 * screen's handler field. It turns each ready profile into the matching loginWith call on that
 * screen. Unknown what values are ignored.
 */
package com.valrabex.YueDanBa.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Third-party profiles ready (what 1 QQ, 2 Weibo, 3 Weixin): the account goes to the server.
 */
class LoginHandler extends Handler {

    final Login login;

    LoginHandler(Login login) {
        this.login = login;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // String.valueOf turns a null obj into "null", which is not a JSON object, so
                    // a missing profile also ends in the catch. Missing keys give empty strings
                    // through optString.
                    JSONObject profile = new JSONObject(String.valueOf(msg.obj));
                    login.loginWithQQ(profile.optString("nickname"), profile.optString("figureurl_qq_2"));
                } catch (JSONException e) {
                    // Unreadable profile text only closes the dialog, and no login request is
                    // sent.
                    login.dismissLoading();
                }
                break;
            case 2:
                // Messages 2 and 3 carry no payload, because the Weibo and Weixin profiles are
                // read from fields of Login.
                login.loginWithWeibo();
                break;
            case 3:
                login.loginWithWeixin();
                break;
        }
    }
}
