/*
 * Completes a Taobao login started by SettingAct.showLogin. On success it shows the nick and
 * copies the SDK's web cookies into the WebView cookie store; on failure it only logs.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.rentalor.util.DebugLog;
import com.taobao.tae.sdk.ui.support.WebViewActivitySupport;

import java.util.Map;

class SettingLoginCallback implements LoginCallback {

    final SettingAct activity;

    SettingLoginCallback(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Session session) {
        activity.taobaoAccountText.setText(session.getUser().nick);

        // createInstance must run before CookieManager is used on older Android versions.
        CookieSyncManager.createInstance(activity).sync();

        // 保存网页的cookie
        Map<String, String[]> cookies = WebViewActivitySupport
                .getInstance().getCookies();
        // Each key takes every cookie string in its array, with one setCookie call per string.
        for (Map.Entry<String, String[]> entry : cookies.entrySet()) {
            for (String cookie : entry.getValue()) {
                CookieManager.getInstance().setCookie(entry.getKey(), cookie);
            }
        }
    }

    @Override
    public void onFailure(int code, String error) {
        // The fixed prefix, code and error are joined with no separator and only written to the
        // debug log.
        String msg = "\u6388\u6743\u53d6\u6d88" + code + error;
        DebugLog.log(msg);
    }
}
