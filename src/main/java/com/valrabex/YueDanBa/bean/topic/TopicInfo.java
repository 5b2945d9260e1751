/*
 * Serializable topic record holding descriptive strings, a like count and flag, an update time, an
 * optional TopicInfoSpecialEvent, a list of TopicInfoProduct entries, two host strings and a share
 * URL. Because it is Serializable, every nested type it holds must be serializable too. That
 * covers TopicInfoSpecialEvent, TopicInfoProduct, and through it TopicInfoPic and
 * TopicInfoUserLike. Otherwise, writing a TopicInfo with Java serialization fails with
 * NotSerializableException. TopicBanner subclasses it and inherits all of this.
 */
package com.valrabex.YueDanBa.bean.topic;

import java.io.Serializable;
import java.util.List;

public class TopicInfo implements Serializable {
    private String id;
    private String title;
    private String desc;
    private String pic;
    private String category;
    /**
     * likes is a String count and islike a separate flag; nothing here updates one when the other
     * changes.
     */
    private String likes;
    private boolean islike;
    /**
     * update_time is a long and reads as 0 when never set.
     */
    private long update_time;
    private TopicInfoSpecialEvent activity;
    private List<TopicInfoProduct> product;
    /**
     * product_pic_host and user_avatr_host are plain strings; nothing in this class combines them
     * with other fields.
     */
    private String product_pic_host;
    private String user_avatr_host;
    private String share_url;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public boolean isIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public TopicInfoSpecialEvent getActivity() {
        return activity;
    }

    public void setActivity(TopicInfoSpecialEvent activity) {
        this.activity = activity;
    }

    public List<TopicInfoProduct> getProduct() {
        return product;
    }

    public void setProduct(List<TopicInfoProduct> product) {
        this.product = product;
    }

    public String getProduct_pic_host() {
        return product_pic_host;
    }

    public void setProduct_pic_host(String product_pic_host) {
        this.product_pic_host = product_pic_host;
    }

    public String getUser_avatr_host() {
        return user_avatr_host;
    }

    public void setUser_avatr_host(String user_avatr_host) {
        this.user_avatr_host = user_avatr_host;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
