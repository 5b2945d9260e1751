/*
 * WeChat login bridge: startActivity opens it with START set, and onCreate sends a SendAuth
 * request with a random state and closes. When an answer intent reaches this activity,
 * handleIntent routes it to onResp. The static authState links the two visits, because the screen
 * that sends the request is finished before the answer arrives. onResp accepts a token only for a
 * matching state, forwards it to WeixinAuthHelper and finishes.
 */
package com.valrabex.YueDanBa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.ToastUtils;
import com.valrabex.lib.zshare.weixin.WeixinAuthHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

/**
 * 微信授权跳转交转页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI wxApi;

    /** The state of the last auth request sent; an answer must carry it back. */
    private static String authState;

    public static void startActivity(Activity activity, boolean startWxAuthReq) {
        Intent intent = new Intent();
        intent.setClass(activity, WXEntryActivity.class);
        intent.putExtra("START", startWxAuthReq);
        activity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // This runs on every launch, so an answer intent is dispatched to onResp here. An intent
        // without START then just finishes.
        wxApi.handleIntent(getIntent(), this);
        boolean startAuth = getIntent().getBooleanExtra("START", false);
        if (startAuth) {
            // Clearing the flag in the intent means a later read of this same intent does not send
            // a second request.
            getIntent().putExtra("START", false);
            boolean isWxExist = wxApi.isWXAppInstalled();
            if(isWxExist) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state is the random double followed by the text none, so a draw of 0.25
                // gives 0.25none. It is kept in authState to match against the answer.
                req.state = new SecureRandom().nextDouble() + "none";
                authState = req.state;
                wxApi.sendReq(req);
                finish();
            } else {
                ToastUtils.show("你还没有安装手机微信");
                finish();
            }
        } else {
            finish();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        try {
            // A response that is not a SendAuth.Resp throws here. The catch below ignores it, and
            // finish is not reached.
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            switch (resp.errCode) {
                // Only ERR_OK with the state of the last request passes the token on, once. Codes
                // not listed here, and an answer with another state, set no result before finishing.
                case BaseResp.ErrCode.ERR_OK:
                    if (authState == null || !authState.equals(authResp.state)) {
                        break;
                    }
                    authState = null;
                    setResult(RESULT_OK);
                    WeixinAuthHelper.getInstance(getApplicationContext()).onAuthToken(authResp.token);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    setResult(RESULT_CANCELED);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    setResult(RESULT_CANCELED);
                    break;
                default:
                    break;
            }
            finish();
        } catch (ClassCastException e) {
        }
    }
}
