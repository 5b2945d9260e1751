// Stand-in for the Sina Weibo SDK: a follow is answered as done; the friend list comes from the
// backend stand-in (GET <mainHostUrl>weibo/friends), which leaves out the signed-in user asking.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;
import android.net.Uri;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;

public class FriendshipsAPI {

    private final Oauth2AccessToken accessToken;

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Answers at once with a user built from the arguments, without the Weibo API call the SDK
     * makes.
     */
    public void create(long uid, String screenName, RequestListener listener) {
        StubRunner.complete(listener, StubRunner.user(uid, screenName).toString());
    }

    /**
     * trimStatus is not sent, unlike the SDK.
     */
    public void friends(long uid, int count, int cursor, boolean trimStatus, RequestListener listener) {
        String url = Uri.parse(AppConfig.mainHostUrl + "weibo/friends").buildUpon()
                .appendQueryParameter("uid", String.valueOf(uid))
                .appendQueryParameter("count", String.valueOf(count))
                .appendQueryParameter("cursor", String.valueOf(cursor))
                .appendQueryParameter("access_token", accessToken.getToken())
                .appendQueryParameter("oauth_token", BanTangApp.getUserPrefs().getUser().getAccess_token())
                .build().toString();
        StubRunner.get(url, listener);
    }
}
