// Stand-in for the WeChat SDK (authorization request and response).
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** the authorization code */
        public String token;
        /** the state of the request, sent back unchanged */
        public String state;
    }
}
