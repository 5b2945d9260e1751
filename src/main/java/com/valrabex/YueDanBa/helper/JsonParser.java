/*
 * Turns JSON strings into beans: a list of image tags, a page's share settings, and a product's
 * sale data. Every parser catches its own exceptions, so callers never see a parse error. Instead
 * they get a possibly partial tag list, or null for share and product info. Share channel text
 * goes to ShareAndCategoryUtil.parseShareChannels.
 */
package com.valrabex.YueDanBa.helper;

import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.bean.community.PostTagInfo;
import com.valrabex.YueDanBa.bean.goods.ProductJsInfo;
import com.valrabex.YueDanBa.bean.share.ShareDynamicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 解析工具类
 */
public class JsonParser {

    /**
     * Expects an array of objects that each have tagType, x and y; text1 to text3 are optional. A
     * bad element ends the loop, but tags parsed before it are still returned. For [good, bad,
     * good] the result holds one tag, and unparsable input yields an empty list.
     */
    public static List<PostTagInfo> parsePostTags(String jsonStr) {
        List<PostTagInfo> tags = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                PostTagInfo tag = new PostTagInfo();
                tag.setTagType(obj.getInt("tagType"));
                // Coordinates are read as doubles and narrowed to float.
                tag.setX((float) obj.getDouble("x"));
                tag.setY((float) obj.getDouble("y"));
                if (obj.has("text1")) {
                    tag.setText1(obj.getString("text1"));
                }
                if (obj.has("text2")) {
                    tag.setText2(obj.getString("text2"));
                }
                if (obj.has("text3")) {
                    tag.setText3(obj.getString("text3"));
                }
                tags.add(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * Input is an array of name and content pairs. Unknown names are skipped, and a later
     * duplicate name overwrites an earlier one. Sharing is enabled only when can_be_share has the
     * exact content "1".
     */
    public static ShareDynamicInfo parseShareDynamic(String jsJsonInfo) {
        ShareDynamicInfo shareInfo = null;
        try {
            JSONArray array = new JSONArray(jsJsonInfo);
            // An empty array returns null rather than an info object holding defaults.
            if (array == null || array.length() == 0) {
                return null;
            }
            shareInfo = new ShareDynamicInfo();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String key = obj.getString("name");
                String value = obj.getString("content");
                if ("can_be_share".equals(key)) {
                    shareInfo.setEnable("1".equals(value));
                } else if ("share_title".equals(key)) {
                    shareInfo.setTitle(value);
                } else if ("share_desc".equals(key)) {
                    shareInfo.setContent(value);
                } else if ("share_url".equals(key)) {
                    shareInfo.setLinkUrl(value);
                } else if ("share_pic".equals(key)) {
                    shareInfo.setPicUrl(value);
                } else if ("share_channel".equals(key)) {
                    shareInfo.setChannels(ShareAndCategoryUtil.parseShareChannels(value));
                } else if ("share_callback".equals(key)) {
                    shareInfo.setCallback(value);
                }
            }
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                DebugLog.error(JsonParser.class.getSimpleName(), "parse share info error");
            }
            // Any malformed pair discards the whole result, unlike parsePostTags, which keeps the
            // items parsed before the error.
            shareInfo = null;
        }
        return shareInfo;
    }

    /**
     * Requires an object with status and a data object holding pic, price and url. A missing key
     * returns null, and so does any exception from StringUtils.parsePrice.
     */
    public static ProductJsInfo parseProductJs(String jsJsonInfo) {
        ProductJsInfo productInfo;
        try {
            productInfo = new ProductJsInfo();
            JSONObject object = new JSONObject(jsJsonInfo);
            productInfo.setStatus(object.getString("status"));
            JSONObject onlySale = object.getJSONObject("data");
            productInfo.setPic(onlySale.getString("pic"));
            productInfo.setPrice(StringUtils.parsePrice(onlySale.getString("price")));
            productInfo.setUrl(onlySale.getString("url"));
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug(JsonParser.class.getSimpleName(), "getProductJsInfo error = " + e.getMessage());
            }
            productInfo = null;
        }
        return productInfo;
    }
}
