/*
 * Receives the Weibo user profile for the Login screen. A parsed profile is kept in
 * login.sinaUser, its screen name and large avatar are saved in ShareAccount, and message 2 is
 * sent to the Login handler. A reply that cannot be parsed is shown as a toast, and an exception
 * shows its parsed error info.
 */
package com.valrabex.YueDanBa.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrabex.lib.zshare.account.ShareAccount;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;

class WeiboUserInfoListener implements RequestListener {

    final Login login;
    WeiboUserInfoListener( Login login ) {
        this.login = login;
    }

    @Override
    public void onComplete( String response ) {
        // An empty response is ignored, with no message and no toast.
        if (!TextUtils.isEmpty(response)) {
            login.sinaUser = User.parse(response);
            if (login.sinaUser != null) {
                ShareAccount store = ShareAccount.get( login.getApplicationContext() );
                store.setUserName(login.sinaUser.screen_name);
                store.setAvatarUrl(login.sinaUser.avatar_large);
                Message msg = new Message();
                msg.what = 2;
                login.handler.sendMessage(msg);
            } else {
                Toast.makeText(login, response, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onWeiboException( WeiboException e ) {
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        Toast.makeText(login, info.toString(), Toast.LENGTH_LONG).show();
    }
}
