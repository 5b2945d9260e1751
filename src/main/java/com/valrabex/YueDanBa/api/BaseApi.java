/*
 * Creates the app's GET and POST requests against the main host, with a backup host attached, and
 * stamps each one with the same client, user and device parameters. Both factories end by calling
 * addCommonParams, so subclasses add only endpoint-specific values after it. Device fields come
 * from DeviceParams and user fields from the stored user.
 */
package com.valrabex.YueDanBa.api;

import com.rentalor.net.http.HttpRequest;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.AppConfig;

/**
 * Description：公用api
 *
 */
public class BaseApi implements DeviceParams {

    public static HttpRequest newPostRequest(String url){
        HttpRequest req = HttpRequest.post(AppConfig.mainHostUrl,url);
        req.setBackupHost(AppConfig.backupHostUrl);
        addCommonParams(req);
        return req;
    }

    private static void addCommonParams(HttpRequest req){
        // The user is read on every call, so a login or logout affects the next request; with no
        // user, track_user_id is "0" and oauth_token is empty.
        User user = BanTangApp.getUserPrefs().getUser();
        req.addParam("client_id", "YOUR_CLIENT_ID");
        req.addParam("client_secret", "YOUR_CLIENT_SECRET");
        if (user != null) {
            req.addParam("track_user_id", user.getUser_id());
        } else {
            req.addParam("track_user_id", "0");
        }
        if (user != null) {
            req.addParam("oauth_token", user.getAccess_token());
        } else {
            req.addParam("oauth_token", "");
        }

        req.addParam("track_deviceid", deviceId);
        req.addParam("track_device_info", deviceInfo);
        req.addParam("channel_name", channelName);
        req.addParam("app_installtime", installTime);
        req.addParam("app_versions", appVersion);
        req.addParam("os_versions", osVersion);
        req.addParam("screensize", screenSize);
        req.addParam("v", "8");
    }

    public static HttpRequest newGetRequest(String url){
        HttpRequest req = HttpRequest.get(AppConfig.mainHostUrl, url);
        req.setBackupHost(AppConfig.backupHostUrl);
        addCommonParams(req);
        return req;
    }
}
