/*
 * Holds five strings, type, extend, title, pic1 and pic2, with no logic; every value is null until
 * set.
 */
package com.valrabex.YueDanBa.bean.community;

public class CommunityBanner {
    /**
     * Type is free text here; nothing in this class restricts which values it may hold or ties
     * extend to it.
     */
    private String type;
    private String extend;
    private String title;
    private String pic1;
    private String pic2;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }
}
