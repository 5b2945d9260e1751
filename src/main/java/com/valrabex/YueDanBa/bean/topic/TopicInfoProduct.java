/*
 * Serializable product entry inside a topic. It holds id, title, item_id, url, platform, category,
 * desc and price strings, like and comment counts with matching flags, a TopicInfoPic list and a
 * TopicInfoUserLike list. Two derived getters shape values: getPicItemFirst picks the first
 * picture entry's p, and getLocalPriceRmb turns price into a "￥"-prefixed label. Counts are
 * strings and their flags are independent booleans. Nothing here keeps likes in step with islike,
 * or comments with iscomments.
 */
package com.valrabex.YueDanBa.bean.topic;

import java.io.Serializable;
import java.util.List;

public class TopicInfoProduct implements Serializable {
    private String id;
    private String title;
    private String item_id;
    private String url;
    private String platform;
    private String category;
    private String desc;
    private String price;
    private String likes;
    private boolean islike;
    private String comments;
    private boolean iscomments;
    private List<TopicInfoPic> pic;
    private List<TopicInfoUserLike> likes_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public boolean islike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean iscomments() {
        return iscomments;
    }

    public void setIscomments(boolean iscomments) {
        this.iscomments = iscomments;
    }

    public List<TopicInfoPic> getPic() {
        return pic;
    }

    public void setPic(List<TopicInfoPic> pic) {
        this.pic = pic;
    }

    public List<TopicInfoUserLike> getLikes_list() {
        return likes_list;
    }

    public void setLikes_list(List<TopicInfoUserLike> likes_list) {
        this.likes_list = likes_list;
    }

    /** 第一张图片的地址, 没有图片时为空串 */
    public String getPicItemFirst() {
        // Returns "" when the list is null or empty, so callers never hit an index error. A
        // non-empty list returns the first entry's p, which may itself be null.
        return pic == null || pic.isEmpty() ? "" : pic.get(0).getP();
    }

    /** 价格标签, 如 "￥12.5" (去掉 "元") */
    public String getLocalPriceRmb() {
        if (price == null) {
            return "";
        }
        // Removes every "元" anywhere in the text, not just a trailing one; for example, "12.5元"
        // becomes "12.5".
        String amount = price.replace("元", "");
        // Adds "￥" only when it is missing, so "￥8元" gives "￥8" rather than a doubled sign; a null
        // price has already returned "" above.
        return amount.startsWith("￥") ? amount : "￥" + amount;
    }
}
