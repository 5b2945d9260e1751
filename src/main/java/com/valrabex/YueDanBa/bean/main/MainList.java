/*
 * Groups several lists and flags in one object: TopicInfo entries, TopicBanner entries under
 * firstpage_element, HomeBanner and HomeBannerSmall lists, WeiboBean entries, an is_baichuan flag,
 * and mi_isonline and today strings. Each list is stored by reference and stays null until set, so
 * readers must check for null before iterating.
 */
package com.valrabex.YueDanBa.bean.main;

import com.valrabex.YueDanBa.bean.WeiboBean;
import com.valrabex.YueDanBa.bean.topic.TopicBanner;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import java.util.List;

public class MainList {
    private List<TopicInfo> topic;
    private List<TopicBanner> firstpage_element;
    private List<HomeBanner> banner;
    /**
     * Typed as HomeBannerSmall rather than HomeBanner, so the two banner lists cannot be mixed at
     * compile time even though the two classes carry the same fields.
     */
    private List<HomeBannerSmall> banner_small;
    /**
     * Primitive flag, false when never set; it is read through is_baichuan().
     */
    private boolean is_baichuan;
    /**
     * Kept as a string, not a boolean; this class has no check on its value.
     */
    private String mi_isonline;
    private String today;
    private List<WeiboBean> weibo;

    public List<TopicInfo> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicInfo> topic) {
        this.topic = topic;
    }

    public List<TopicBanner> getFirstpage_element() {
        return firstpage_element;
    }

    public void setFirstpage_element(List<TopicBanner> firstpage_element) {
        this.firstpage_element = firstpage_element;
    }

    public List<HomeBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<HomeBanner> banner) {
        this.banner = banner;
    }

    public List<HomeBannerSmall> getBanner_small() {
        return banner_small;
    }

    public void setBanner_small(List<HomeBannerSmall> banner_small) {
        this.banner_small = banner_small;
    }

    public boolean is_baichuan() {
        return is_baichuan;
    }

    public void setIs_baichuan(boolean is_baichuan) {
        this.is_baichuan = is_baichuan;
    }

    public String getMi_isonline() {
        return mi_isonline;
    }

    public void setMi_isonline(String mi_isonline) {
        this.mi_isonline = mi_isonline;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public List<WeiboBean> getWeibo() {
        return weibo;
    }

    public void setWeibo(List<WeiboBean> weibo) {
        this.weibo = weibo;
    }
}
