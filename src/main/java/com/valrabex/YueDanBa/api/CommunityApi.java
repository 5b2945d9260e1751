/*
 * Builds the community feed, post, subject, praise and follow requests. The list methods page with
 * page and pagesize, and some also send a last_id or first_id. All but addFollow use GET,
 * including the praise and follow changes.
 */
package com.valrabex.YueDanBa.api;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.AppConfig;

/**
 * Description：社区api
 *
 */
public class CommunityApi extends BaseApi {

    public static HttpRequest editorRecommendList(int pageIndex, int pageSize, String lastId) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "community/post/editorRec");
        request.addParam("page", "" + pageIndex);
        request.addParam("pagesize", "" + pageSize);
        // last_id is sent only when non-empty, so a call with a null or "" lastId carries only
        // page and pagesize.
        if (!StringUtils.isEmpty(lastId)) {
            request.addParam("last_id", lastId);
        }
        return request;
    }


    public static HttpRequest listPostsByTag(int pageIndex, int pageSize, String lastId, String tagId) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "community/post/listByTag");
        request.addParam("page", "" + pageIndex);
        request.addParam("pagesize", "" + pageSize);
        // Unlike editorRecommendList, last_id is added here without an emptiness check, so a null
        // or empty lastId goes straight to addParam.
        request.addParam("last_id", lastId);
        request.addParam("tag_id", tagId);
        return request;
    }

    /**
     * Filters a subject's posts by typeId and, like editorRecommendList, adds last_id only when it
     * is non-empty.
     */
    public static HttpRequest listSubjectPosts(int page, int pageSize, String subjectId, String typeId, String lastId) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "community/subject/listPost");
        request.addParam("page", "" + page);
        request.addParam("pagesize", "" + pageSize);
        if (!StringUtils.isEmpty(lastId)) {
            request.addParam("last_id", lastId);
        }
        request.addParam("subject_id", subjectId);
        request.addParam("type_id", typeId);
        return request;
    }

    public static HttpRequest listPostsByTags(int page, int pageSize, String lastId, String tagIds, String typeId, boolean isShowCommodity) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "community/post/listByTags");
        request.addParam("page", "" + page);
        request.addParam("pagesize", "" + pageSize);

        if (!StringUtils.isEmpty(lastId)) {
            request.addParam("last_id", lastId);
        }
        // tagIds is a single string, so any joining of several tag ids is left to the caller.
        request.addParam("tag_ids", tagIds);
        request.addParam("type_id", typeId);

        // show_product is sent only as "1" when true; when false the parameter is left out rather
        // than sent as "0".
        if (isShowCommodity) {
            request.addParam("show_product", "1");
        }
        return request;
    }

    public static HttpRequest postInfo(String id, int pageNo, int pageSize) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "community/post/info");
        request.addParam("id", id);
        // This endpoint takes page_no, not page, for the page index.
        request.addParam("page_no", "" + pageNo);
        request.addParam("pagesize", "" + pageSize);
        return request;
    }

    /**
     * Removing praise sends the object and type but no author; incPraise also sends author_id.
     */
    public static HttpRequest decPraise(String object_id, String type_id) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "users/praise/dec");
        request.addParam("object_id", object_id);
        request.addParam("type_id", type_id);
        return request;
    }

    public static HttpRequest incPraise(String object_id, String author_id, String type_id) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "users/praise/inc");
        request.addParam("object_id", object_id);
        request.addParam("author_id", author_id);
        request.addParam("type_id", type_id);
        return request;
    }

    public static HttpRequest myAttentionPosts(int pageIndex, int pageSize, String firstId) {

        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "community/post/myAttentionPost");
        request.addParam("page", "" + pageIndex);
        request.addParam("pagesize", "" + pageSize);
        // firstId is concatenated with "" so it goes in as a string, and unlike lastId elsewhere
        // it is always sent.
        request.addParam("first_id", "" + firstId);
        return request;
    }

    public static HttpRequest addFollow(String friendd_id) {
        // Following is the only POST in this class; deleteFollow sends the same friend_id by GET.
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "users/fllow/add");
        request.addParam("friend_id", friendd_id);
        return request;
    }

    public static HttpRequest deleteFollow(String friendd_id) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "users/fllow/delete");
        request.addParam("friend_id", friendd_id);
        return request;
    }

    public static HttpRequest subjectInfo(String subject_id) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "community/subject/info");
        request.addParam("subject_id", subject_id);
        return request;
    }

}
