// Stand-in for the Sina Weibo SDK: answers the listeners on the main thread.
package com.sina.weibo.sdk.openapi.legacy;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class StubRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubRunner() {
    }

    static JSONObject user(long uid, String screenName) {
        JSONObject user = new JSONObject();
        try {
            user.put("id", uid);
            user.put("idstr", String.valueOf(uid));
            user.put("screen_name", screenName);
            user.put("avatar_large", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    static void complete(final RequestListener listener, final String response) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    static void fail(final RequestListener listener, String error, int code) {
        if (listener == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("error", error);
            body.put("error_code", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final WeiboException exception = new WeiboException(body.toString());
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(exception);
            }
        });
    }

    /** GET of a backend stand-in path; the payload of its envelope goes to onComplete. */
    static void get(final String url, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                    conn.disconnect();
                    JSONObject envelope = new JSONObject(out.toString("UTF-8"));
                    if (envelope.optInt("status") == 1) {
                        complete(listener, String.valueOf(envelope.get("data")));
                    } else {
                        fail(listener, envelope.optString("msg"), envelope.optInt("code"));
                    }
                } catch (IOException | JSONException e) {
                    fail(listener, String.valueOf(e.getMessage()), -1);
                }
            }
        }).start();
    }
}
