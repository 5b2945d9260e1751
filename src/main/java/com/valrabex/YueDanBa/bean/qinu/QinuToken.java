/*
 * Holds three strings, key, token and pic_sources, with plain getters and setters. No validation
 * is done, so each getter returns exactly what was set, or null.
 */
package com.valrabex.YueDanBa.bean.qinu;

public class QinuToken {
    private String key;
    private String token;
    private String pic_sources;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPic_sources() {
        return pic_sources;
    }

    public void setPic_sources(String pic_sources) {
        this.pic_sources = pic_sources;
    }
}
