/*
 * Serializable holder of three strings, p, w and h. TopicInfoProduct keeps a list of these, and
 * its getPicItemFirst reads p from the first one.
 */
package com.valrabex.YueDanBa.bean.topic;

import java.io.Serializable;

public class TopicInfoPic implements Serializable {
    private String p;
    private String w;
    private String h;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }
}
