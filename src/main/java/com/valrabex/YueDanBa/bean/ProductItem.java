/*
 * A product bean implementing IProduct. It holds string fields for the ids, title, link, platform,
 * category, topic, description, share link, price, likes and comments, two boolean flags, and a
 * list of PicItem pictures. The accessors are plain getters and setters with no checks or
 * conversion. The picture list is stored and returned by reference, so changes made through either
 * side are shared.
 */
package com.valrabex.YueDanBa.bean;

import com.valrabex.YueDanBa.bean.product.IProduct;
import java.util.List;

public class ProductItem implements IProduct {
    private String id;
    private String title;
    private String item_id;
    private String url;
    private String platform;
    private boolean islike;
    /**
     * Kept as a String; no numeric form is derived here.
     */
    private String likes;
    private String category;
    private String topic_id;
    private List<PicItem> pic;
    private String desc;
    private String share_url;
    private String price;
    private String comments;
    private boolean iscomments;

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

    public boolean islike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<PicItem> getPic() {
        return pic;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through getPic.
     */
    public void setPic(List<PicItem> pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setIscomments(boolean iscomments) {
        this.iscomments = iscomments;
    }
}
