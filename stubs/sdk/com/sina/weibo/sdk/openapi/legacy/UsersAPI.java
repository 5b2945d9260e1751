// Stand-in for the Sina Weibo SDK: the profile is made from the requested uid (no Weibo account).
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    /**
     * Builds the profile here; the SDK fetches it from Weibo.
     */
    public void show(long uid, RequestListener listener) {
        StubRunner.complete(listener, StubRunner.user(uid, "weibo_" + uid).toString());
    }
}
