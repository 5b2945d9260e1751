// Stand-in for the Sina Weibo SDK: a posted status is recorded in memory and answered as posted.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StatusesAPI {

    private static final List<String> shared = new ArrayList<String>();

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    /** Texts of the statuses posted so far, for tests. */
    public static List<String> getShared() {
        return shared;
    }

    /**
     * lat and lon are dropped and nothing reaches Weibo; the SDK posts the status together with
     * them.
     */
    public void update(String content, String lat, String lon, RequestListener listener) {
        post(content, listener);
    }

    private void post(String content, RequestListener listener) {
        shared.add(content);
        JSONObject status = new JSONObject();
        try {
            status.put("id", shared.size());
            status.put("text", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        StubRunner.complete(listener, status.toString());
    }
}
