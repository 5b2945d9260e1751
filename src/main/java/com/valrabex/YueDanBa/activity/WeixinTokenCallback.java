/*
 * Handles the Weixin access-token reply during login and chains the profile request. The response
 * string is parsed with fastjson into a WeixinBean. On success the token is saved in WeixinAccount
 * and a second HttpTask fetches the user info, which WeixinUserInfoCallback handles. On failure it
 * shows a toast, clears the stored auth code and hides the loading indicator.
 */
package com.valrabex.YueDanBa.activity;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.callback.HttpResultCallback;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.wxapi.WeixinBean;
import com.valrabex.lib.zshare.account.WeixinAccount;

class WeixinTokenCallback implements HttpResultCallback {

    final Login login;
    WeixinTokenCallback( Login login ) {
        this.login = login;
    }

    @Override
    public void onTaskAbort() {
    }

    @Override
    public void onTaskFailed( int state ) {
        ToastUtils.show( "请求失败" );
        WeixinAccount.get( login.getApplicationContext()).setAuthCode( "" );
        login.dismissLoading();
    }

    @Override
    public void onTaskPre() {
    }

    @Override
    public Object onTaskResponse( Object response ) {
        return parseTokenResponse( ( String )response );
    }

    @Override
    public boolean onTaskSaveCache( Object result ) {
        return isCacheable( (WeixinBean)result );
    }

    @Override
    public void onTaskSuccess( Object bean ) {
        onTokenReceived( (WeixinBean) bean );
    }

    public WeixinBean parseTokenResponse( String data ) {
        return JSON.parseObject( data, WeixinBean.class );
    }

    public boolean isCacheable( WeixinBean jsonBean ) {
        // Returning false makes onTaskSaveCache report that the token reply is not to be cached.
        return false;
    }

    public void onTokenReceived( WeixinBean jsonBean ) {
        WeixinAccount.get( login.getApplicationContext() ).setAccessToken( jsonBean.getAccess_token() );
        HttpTask userInfoTask = new HttpTask();
        // The user-info request uses the token and openid from this same reply.
        userInfoTask.setRequest( Login.buildUserInfoRequest( jsonBean.getAccess_token(), jsonBean.getOpenid() ) );
        userInfoTask.setListener( new WeixinUserInfoCallback(this));
        userInfoTask.execute();
    }
}
