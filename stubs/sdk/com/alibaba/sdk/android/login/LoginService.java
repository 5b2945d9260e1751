// Stand-in for the Alibaba Baichuan (TAE) SDK: login completes at once with a nick made from the
// calling package (no Taobao account); the session is kept in memory.
package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;

public class LoginService {

    private Session session = new Session(null);

    public Session getSession() {
        return session;
    }

    /**
     * Ignores the callback, which the Baichuan SDK notifies when logout ends.
     */
    public void logout(Activity activity, LogoutCallback callback) {
        session = new Session(null);
    }

    /**
     * Shows no login page and never fails, unlike the Baichuan SDK.
     */
    public void showLogin(Activity activity, final LoginCallback callback) {
        String nick = "tb_" + Integer.toHexString(("taobao:" + activity.getPackageName()).hashCode());
        final Session loggedIn = new Session(new User(nick));
        session = loggedIn;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(loggedIn);
            }
        });
    }
}
