// Stand-in for the QQ Connect SDK: login completes at once with an identity made from the app id
// and the calling package (no QQ account).
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class QQAuth {

    private static final long EXPIRES_IN = 7776000L;

    private final QQToken token;

    private QQAuth(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Completes on the main looper with no QQ client or web login, unlike the QQ SDK. Only the
     * openId is kept in the token; the access token goes only to the listener.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        String seed = "qq:" + token.getAppId() + ":" + activity.getPackageName();
        String openId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "").toUpperCase();
        String accessToken = UUID.nameUUIDFromBytes(("token:" + openId).getBytes()).toString().replace("-", "").toUpperCase();
        token.setOpenId(openId);
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", accessToken);
            answer.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }

    public void logout(Context context) {
        token.setOpenId(null);
    }
}
