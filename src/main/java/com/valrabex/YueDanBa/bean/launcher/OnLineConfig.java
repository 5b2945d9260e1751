/*
 * Groups configuration values: a nested Advertising under start_ad, a list of WebSearch entries,
 * and strings for web_search_js, credit_mall_url and signin_bg_1. It adds no logic, so callers
 * pick the default WebSearch themselves through isDefault.
 */
package com.valrabex.YueDanBa.bean.launcher;

import java.util.List;

public class OnLineConfig {
    private Advertising start_ad;
    private List<WebSearch> web_search;
    private String web_search_js;
    private String credit_mall_url;
    /**
     * This field has the same name as the one in SignIn; the two classes store it separately, and
     * nothing here copies one into the other.
     */
    private String signin_bg_1;

    public Advertising getStart_ad() {
        return start_ad;
    }

    public void setStart_ad(Advertising start_ad) {
        this.start_ad = start_ad;
    }

    public List<WebSearch> getWeb_search() {
        return web_search;
    }

    public void setWeb_search(List<WebSearch> web_search) {
        this.web_search = web_search;
    }

    public String getWeb_search_js() {
        return web_search_js;
    }

    public void setWeb_search_js(String web_search_js) {
        this.web_search_js = web_search_js;
    }

    public String getCredit_mall_url() {
        return credit_mall_url;
    }

    public void setCredit_mall_url(String credit_mall_url) {
        this.credit_mall_url = credit_mall_url;
    }

    public String getSignin_bg_1() {
        return signin_bg_1;
    }

    public void setSignin_bg_1(String signin_bg_1) {
        this.signin_bg_1 = signin_bg_1;
    }
}
