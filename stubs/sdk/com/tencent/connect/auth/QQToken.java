// Stand-in for the QQ Connect SDK (token of the signed-in QQ identity).
package com.tencent.connect.auth;

/**
 * Holds no access token, unlike the QQ SDK's QQToken.
 */
public class QQToken {

    private final String appId;
    private String openId;

    QQToken(String appId) {
        this.appId = appId;
    }

    String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    void setOpenId(String openId) {
        this.openId = openId;
    }
}
