// Stand-in for the WeChat SDK: no WeChat app; requests are answered at once through the app's own
// <package>.wxapi.WXEntryActivity, as WeChat would answer them.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class WXAPIFactory {

    private static final String EXTRA_TYPE = "wxstub_type";
    private static final String EXTRA_ERR_CODE = "wxstub_err_code";
    private static final String EXTRA_TOKEN = "wxstub_token";
    private static final String EXTRA_STATE = "wxstub_state";
    private static final int TYPE_AUTH = 1;
    private static final int TYPE_SHARE = 2;

    private static final List<SendMessageToWX.Req> sharedMessages = new ArrayList<SendMessageToWX.Req>();

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored, and no WeChat app is checked.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StubApi(context, appId);
    }

    /** What was shared so far, for tests. */
    public static List<SendMessageToWX.Req> getSharedMessages() {
        return sharedMessages;
    }

    private static final class StubApi implements IWXAPI {
        private final Context context;
        private String appId;

        StubApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == TYPE_AUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.token = intent.getStringExtra(EXTRA_TOKEN);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if (type == TYPE_SHARE) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // the stand-in plays the installed WeChat app
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent answer = new Intent();
            if (req instanceof SendAuth.Req) {
                // the user "agrees"; the code is made from the app id and the calling package
                String seed = "weixin:" + appId + ":" + context.getPackageName();
                answer.putExtra(EXTRA_TYPE, TYPE_AUTH);
                answer.putExtra(EXTRA_TOKEN, UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""));
                answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof SendMessageToWX.Req) {
                sharedMessages.add((SendMessageToWX.Req) req);
                answer.putExtra(EXTRA_TYPE, TYPE_SHARE);
            } else {
                return false;
            }
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            String pkg = context.getPackageName();
            answer.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(answer);
            return true;
        }
    }
}
