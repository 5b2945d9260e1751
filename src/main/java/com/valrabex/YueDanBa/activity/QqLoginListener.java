/*
 * Receives the QQ authorization result for the Login screen. On success it stores the access
 * token, open id and expiry in QqAccount, then requests the QQ user profile, which
 * QqUserInfoListener handles. Cancel, error or a reply that cannot be parsed hides the loading
 * indicator.
 */
package com.valrabex.YueDanBa.activity;

import com.valrabex.lib.zshare.account.QqAccount;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {

    final Login login;
    QqLoginListener( Login login ) {
        this.login = login;
    }

    @Override
    public void onCancel() {
        login.dismissLoading();
    }

    @Override
    public void onComplete( Object response ) {
        QqAccount store = QqAccount.get(login);
        try {
            JSONObject jo = new JSONObject(response.toString());
            store.setAccessToken( jo.getString("access_token") );
            store.setOpenId(jo.getString("openid"));
            // expires_in is in seconds and is turned into an absolute time in milliseconds; for
            // example, 7200 gives now plus 7,200,000 ms.
            store.setExpiresTime( System.currentTimeMillis() + jo.getLong("expires_in") * 1000 );
            UserInfo info = new UserInfo(login, login.qqAuth.getQQToken());
            info.getUserInfo( new QqUserInfoListener(this) );

        } catch (JSONException e) {
            e.printStackTrace();
            login.dismissLoading();
        }
    }

    @Override
    public void onError( UiError error ) {
        login.dismissLoading();
    }
}
