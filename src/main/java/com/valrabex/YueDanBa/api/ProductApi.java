/*
 * Builds product requests for detail and listing, likes, comments and related items. The like and
 * comment builders, apart from deleteComment, fix type_id to "2", so callers pass only the object
 * id. listProducts and listProductsByIds both use product/list, the first by GET with paging and
 * category, the second by POST with ids.
 */
package com.valrabex.YueDanBa.api;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.AppConfig;

/**
 * Description：商品api
 *
 */
public class ProductApi extends BaseApi {

    public static HttpRequest fetchNewProductInfo(String id, int pageIndex, int pageSize) {
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "product/newInfo");
        request.addParam("id", id);
        request.addParam("page", "" + pageIndex);
        request.addParam("pagesize", "" + pageSize);
        // The comment page size is fixed at 10, separate from pageSize, which goes out as
        // pagesize.
        request.addParam("comments_pagesize", 10 + "");
        return request;
    }

    public static HttpRequest listProducts(String category, int page, int pagesize, String cacheProductId) {
        HttpRequest request = newGetRequest(AppConfig.apiPathPrefix + "product/list");
        request.addParam("page", String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pagesize));
        request.addParam("category", category);
        // With an empty cacheProductId, the request carries only page, pagesize and category.
        if (!StringUtils.isEmpty(cacheProductId)) {
            request.addParam("cache_product_id", cacheProductId);
        }
        return request;
    }

    public static HttpRequest addProductLike(String objectId, String categoryId) {
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "users/likes/add");
        // box_id is always "0" and type_id is always "2"; only the object and category vary.
        request.addParam("box_id", "0");
        request.addParam("object_id", objectId);
        request.addParam("type_id", "2");
        request.addParam("category", categoryId);
        return request;
    }

    /**
     * screenSize here comes from the caller, not from DeviceParams.
     */
    public static HttpRequest productInfo(String oauthToken, String id, String screenSize, String statisticsUv) {
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "product/info");
        request.addParam("oauth_token", oauthToken);
        request.addParam("id", id);
        request.addParam("screensize", screenSize);
        request.addParam("statistics_uv", statisticsUv);
        return request;
    }

    public static HttpRequest listProductComments(String objectId, int pageNo, int pagesize) {
        // Comments are listed from comm/comments/newList with page, not page_no as in postInfo.
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "comm/comments/newList");
        request.addParam("type_id", "2");
        request.addParam("object_id", objectId);
        request.addParam("page", "" + pageNo);
        request.addParam("pagesize", "" + pagesize);
        return request;
    }

    public static HttpRequest productRelation(String oauthToken, String screenSize, String objectId, String typeId) {
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "product/relation");
        request.addParam("oauth_token", oauthToken);
        request.addParam("screensize", screenSize);
        request.addParam("object_id", objectId);
        request.addParam("type_id", typeId);
        return request;
    }

    public static HttpRequest listProductsByIds(String ids) {
        // Uses the same path as listProducts but is sent by POST with only ids, with no paging or
        // category.
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "product/list");
        request.addParam("ids", ids);
        return request;
    }

    public static HttpRequest addComment(String objectId, String content, String atUserId, String commentId) {

        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "comm/comments/add");
        request.addParam("type_id", "2");
        request.addParam("object_id", objectId);
        // The comment text goes out under the parameter name conent.
        request.addParam("conent", content);
        // Empty or null values become "0", so addComment(id, text, null, "") sends at_user_id="0"
        // and commentId="0".
        request.addParam("at_user_id", StringUtils.isEmpty(atUserId) ? "0" : atUserId);
        request.addParam("commentId", StringUtils.isEmpty(commentId) ? "0" : commentId);
        return request;
    }

    public static HttpRequest deleteLike(String objectId) {

        // Removing a like uses like/delete, a different path from users/likes/add, which adds one.
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "like/delete");
        request.addParam("object_id", objectId);
        request.addParam("type_id", "2");
        return request;
    }

    public static HttpRequest deleteComment(String id) {

        // Deletion sends only the comment id, with no type_id or object_id.
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "comm/comments/newDelete");
        request.addParam("id", id);
        return request;
    }
}
