// Stand-in for the QQ Connect SDK: a share is recorded in memory and answered as completed.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class QQShare {

    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";

    private static final List<Bundle> shared = new ArrayList<Bundle>();

    public QQShare(Context context, QQToken token) {
    }

    /** What was shared so far, for tests. */
    public static List<Bundle> getShared() {
        return shared;
    }

    /**
     * Records a copy of params and calls onComplete on the main looper without opening QQ. The QQ
     * SDK hands the share to the QQ app.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        shared.add(new Bundle(params));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("ret", 0);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(answer);
            }
        });
    }
}
