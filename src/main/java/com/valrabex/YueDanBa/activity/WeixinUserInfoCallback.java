/*
 * Handles the Weixin profile reply that WeixinTokenCallback requested. The response is parsed with
 * fastjson into WeixinPersonalInfo, and onTaskSaveCache returns false. On success the profile is
 * kept on Login, and its nickname, head image and openid are saved in WeixinAccount. The auth code
 * is cleared, message 3 is sent to the Login handler, the login type is reset to empty and loading
 * is hidden.
 */
package com.valrabex.YueDanBa.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.callback.HttpResultCallback;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.wxapi.WeixinPersonalInfo;
import com.valrabex.lib.zshare.account.WeixinAccount;

class WeixinUserInfoCallback implements HttpResultCallback {

    final WeixinTokenCallback parent;
    WeixinUserInfoCallback( WeixinTokenCallback weixinTokenCallback ) {
        this.parent = weixinTokenCallback;
    }

    public WeixinPersonalInfo parseUserInfoResponse( String data ) {
        return JSON.parseObject( data, WeixinPersonalInfo.class );
    }

    @Override
    public void onTaskAbort() {
    }

    @Override
    public void onTaskFailed( int state ) {
        // Like the token step, a failure clears the auth code and hides loading, but here no toast
        // is shown.
        WeixinAccount.get( parent.login.getApplicationContext()).setAuthCode( "" );
        parent.login.dismissLoading();
    }

    @Override
    public void onTaskPre() {
    }

    @Override
    public Object onTaskResponse( Object response ) {
        return parseUserInfoResponse( ( String )response );
    }

    @Override
    public boolean onTaskSaveCache( Object result ) {
        return isCacheable( (WeixinPersonalInfo)result );
    }

    @Override
    public void onTaskSuccess( Object info ) {
        onUserInfoReceived( (WeixinPersonalInfo) info );
    }

    public boolean isCacheable( WeixinPersonalInfo jsonBean ) {
        return false;
    }

    public void onUserInfoReceived( WeixinPersonalInfo jsonBean ) {
        // weixinInfo is assigned before message 3 is sent, so the handler can read the profile
        // when that message arrives.
        parent.login.weixinInfo = jsonBean;
        WeixinAccount store = WeixinAccount.get( parent.login.getApplicationContext() );
        store.setAuthCode( "" );
        store.setNickname( jsonBean.getNickname() );
        store.setHeadImgUrl( jsonBean.getHeadimgurl() );
        store.setOpenId( jsonBean.getOpenid() );
        Message msg = new Message();
        msg.what = 3;
        parent.login.handler.sendMessage( msg );
        BanTangApp.getUserPrefs().setLoginType( "" );
        parent.login.dismissLoading();
    }
}
