/*
 * Builds post-related requests: editor-recommended tags, publishing a post, and the postPicToken
 * upload request.
 */
package com.valrabex.YueDanBa.api;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.AppConfig;

/**
 * Description：发帖api
 *
 */
public class PostApi extends BaseApi implements DeviceParams {

    /**
     * 编辑推荐标签
     */
    public static HttpRequest editorRecTags() {
        return newGetRequest(AppConfig.apiPathPrefix + "community/post/editorRecTags");
    }

    /**
     * conent is the post body and goes out as content. subject_id and topic_id are included only
     * when non-empty, while tags, pics and products are always added as given, with bind_products
     * sent under the name products.
     */
    public static HttpRequest addPost(String oauth_token, String subject_id, String topic_id, String conent, String tags, String pics,
                                      String bind_products) {
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "community/post/add");
        request.addParam("oauth_token", oauth_token);
        request.addParam("content", conent);
        if (!StringUtils.isEmpty(subject_id)) {
            request.addParam("subject_id", subject_id);
        }
        if (!StringUtils.isEmpty(topic_id)) {
            request.addParam("topic_id", topic_id);
        }

        request.addParam("tags", tags);
        request.addParam("pics", pics);
        request.addParam("products", bind_products);
        return request;
    }

    /**
     * Only the token is added beyond the common parameters.
     */
    public static HttpRequest postPicToken(String oauth_token) {
        HttpRequest request = newPostRequest(AppConfig.apiPathPrefix + "base/upload/postPicToken");
        request.addParam("oauth_token", oauth_token);
        return request;
    }
}
