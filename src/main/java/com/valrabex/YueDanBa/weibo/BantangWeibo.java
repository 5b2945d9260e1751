/*
 * Sina Weibo sign-in screen that follows every account in AppConfig.weiboList with the new token
 * after a successful authorization, then hands the token to the base SSO activity. start launches
 * it for a result and carries the app key, redirect URL, oauth-only flag and request code as
 * intent extras.
 */
package com.valrabex.YueDanBa.weibo;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.DebugLog;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.WeiboBean;
import com.valrabex.lib.zshare.activity.SinaWeiboSsoActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

public class BantangWeibo extends SinaWeiboSsoActivity {

    /**
     * 入口
     *
     * @param activity
     * @param appKey
     * @param redirectUrl
     * @param onlyOauth
     * @param requestCode
     */
    public static void start(Activity activity, String appKey, String redirectUrl, boolean onlyOauth, int requestCode) {

        // The request code goes both into the extras and to startActivityForResult, so the result
        // comes back under the same code.
        Intent intent = new Intent();
        intent.setClass(activity, BantangWeibo.class);
        intent.putExtra("appKey", appKey);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("onlyOauth", onlyOauth);
        intent.putExtra("request_code", requestCode);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onAuthSuccess(Oauth2AccessToken accessToken) {
        //授权后的额外处理
        try {
            // Any exception while following is caught and printed, so super.onAuthSuccess still
            // runs afterwards. A null or empty list skips following entirely.
            FriendshipsAPI friendshipsApi = new FriendshipsAPI(BantangWeibo.this, "YOUR_WEIBO_APP_KEY", accessToken);
            if (AppConfig.weiboList != null && !AppConfig.weiboList.isEmpty()) {
                for (int i = 0; i < AppConfig.weiboList.size(); i ++) {
                    DebugLog.log("attent : " + AppConfig.weiboList.get(i).getName());
                    WeiboBean bean = AppConfig.weiboList.get(i);
                    super.followUser(friendshipsApi, bean.getId(), bean.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAuthSuccess(accessToken);
    }
}
