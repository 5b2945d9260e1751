/*
 * Serializable holder of two strings, u and a, each with a plain getter and setter and no other
 * logic.
 */
package com.valrabex.YueDanBa.bean.topic;

import java.io.Serializable;

public class TopicInfoUserLike implements Serializable {
    private String u;
    private String a;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }
}
