/*
 * Builds device activation, topic list and detail, home recommendation and product-likes requests,
 * all by GET through BaseApi. Two builders share the topic/list path: one selects topics by ids,
 * the other by category and update_time.
 */
package com.valrabex.YueDanBa.api;

import android.os.Build;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.AppInfoUtils;
import com.valrabex.YueDanBa.AppConfig;

/**
 * Description：topic api
 *
 */
public class TopicApi extends BaseApi {

    public static HttpRequest androidActivation() {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "device/androidActivation");
        request.addParam("app_id", "1");
        request.addParam("device_id", deviceId);
        // app_versions and os_versions repeat values the common parameters already send, but here
        // they are read fresh from AppInfoUtils and Build.VERSION.RELEASE rather than from the
        // DeviceParams constants.
        request.addParam("app_versions", AppInfoUtils.getVersionName());
        request.addParam("os_versions", Build.VERSION.RELEASE);
        return request;
    }

    public static HttpRequest listTopics(String ids, int pageIndex, int pageSize) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "topic/list");
        request.addParam("page", String.valueOf(pageIndex));
        request.addParam("pagesize", String.valueOf(pageSize));
        request.addParam("ids", ids);
        return request;
    }

    /**
     * statisticsUv is passed through unchanged, with no default applied when it is empty.
     */
    public static HttpRequest topicNewInfo(String id, String statisticsUv) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "topic/newInfo");
        request.addParam("id", id);
        request.addParam("statistics_uv", statisticsUv);
        return request;
    }

    public static HttpRequest listTopicsByCategory(String category, String updateTime, int pageIndex, int pageSize) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "topic/list");
        request.addParam("category", category);
        // updateTime is sent as given, with no emptiness check, alongside category and paging.
        request.addParam("update_time", updateTime);
        request.addParam("page", String.valueOf(pageIndex));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    /**
     * oauthToken and screenSize come from the caller rather than from the stored user and
     * DeviceParams, and categoryId is sent as category.
     */
    public static HttpRequest recommendIndex(String oauthToken, String screenSize, int pageIndex, int pageSize, String categoryId) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "recommend/index");
        request.addParam("oauth_token", oauthToken);
        request.addParam("screensize", screenSize);
        request.addParam("page", String.valueOf(pageIndex));
        request.addParam("pagesize", String.valueOf(pageSize));
        request.addParam("category", categoryId);
        return request;
    }

    public static HttpRequest productLikes(String id) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "product/productLikes");
        request.addParam("id", id);
        return request;
    }
}
