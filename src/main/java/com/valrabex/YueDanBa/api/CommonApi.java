/*
 * Builds requests for app start-up, category, hobby and hot-tag data, search and read-status sync,
 * each through BaseApi so the common parameters come first. Most use POST; only downSyncData uses
 * GET.
 */
package com.valrabex.YueDanBa.api;

import com.rentalor.net.http.HttpRequest;
import com.valrabex.YueDanBa.AppConfig;

/**
 * Description：常规api
 *
 */
public class CommonApi extends BaseApi {

    public static HttpRequest fetchAppInit() {
        return newPostRequest(AppConfig.apiPathPrefix + "app/init");
    }

    public static HttpRequest syncTopicReadStatus(String oauthToken, String ids) {
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "base/sync/syncTopicReadStatus");
        request.addParam("oauth_token", oauthToken);
        request.addParam("ids", ids);
        // device_id carries the same deviceId value that addCommonParams already sends as
        // track_deviceid.
        request.addParam("device_id", deviceId);
        return request;
    }

    public static HttpRequest searchList(String keyword,String type_id,int page,int pagesize){
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "base/search/list");
        request.addParam("keyword",keyword);
        request.addParam("type_id",type_id);
        // Paging values are sent as decimal strings; page 2 with pagesize 20 adds page="2" and
        // pagesize="20".
        request.addParam("page",page+"");
        request.addParam("pagesize",pagesize+"");
        return request;
    }

    public static HttpRequest fetchCategoryList(){
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "category/list");
        // This is the only builder that sets a cache key, and the key is the fixed path text with
        // no parameters, so it does not vary with user or device.
        request.setCacheKey("category/list");
        return request;
    }

    public static HttpRequest fetchUserHobby(){
        return newPostRequest(AppConfig.apiPathPrefix + "user/initUserHobby");
    }

    public static HttpRequest searchInitData(String typeid){
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "base/search/initData");
        request.addParam("keyword",typeid);
        return request;
    }

    public static HttpRequest downSyncData(){
        return newGetRequest(AppConfig.apiPathPrefix + "base/sync/downData");
    }

    public static HttpRequest fetchHotTags(){
        return newPostRequest(AppConfig.apiPathPrefix + "base/search/hottags");
    }
}
