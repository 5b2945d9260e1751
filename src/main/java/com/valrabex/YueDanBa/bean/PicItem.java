/*
 * A bean holding one picture string, with a plain getter and setter.
 */
package com.valrabex.YueDanBa.bean;

public class PicItem {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
