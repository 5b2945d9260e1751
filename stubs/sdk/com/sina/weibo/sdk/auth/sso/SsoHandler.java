// Stand-in for the Sina Weibo SDK: authorization completes at once with an identity made from the
// app key and the calling package (no Weibo account).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {

    private final Activity activity;
    private final WeiboAuth weiboAuth;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.activity = activity;
        this.weiboAuth = weiboAuth;
    }

    /**
     * Calls onComplete on the main looper without opening a Weibo client or web dialog. The Weibo
     * SDK starts an authorization screen for this.
     */
    public void authorize(final WeiboAuthListener listener) {
        String seed = "weibo:" + weiboAuth.getAppKey() + ":" + activity.getPackageName();
        long uid = 1000000000L + (seed.hashCode() & 0x7fffffffL);
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(uid));
        values.putString("access_token", UUID.nameUUIDFromBytes(("token:" + uid).getBytes()).toString().replace("-", ""));
        values.putString("expires_in", "157679999");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }
}
