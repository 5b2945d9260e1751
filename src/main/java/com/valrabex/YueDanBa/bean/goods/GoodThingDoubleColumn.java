/*
 * Holds one row of two GoodThing items, left and right, together with an int type and date and
 * hour strings.
 */
package com.valrabex.YueDanBa.bean.goods;

public class GoodThingDoubleColumn {
    private int type;
    private String date;
    private String hour;
    /**
     * Left and right are independent references; either can be null, so a row may carry one item
     * or none.
     */
    private GoodThing left;
    private GoodThing right;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public GoodThing getLeft() {
        return left;
    }

    public void setLeft(GoodThing left) {
        this.left = left;
    }

    public GoodThing getRight() {
        return right;
    }

    public void setRight(GoodThing right) {
        this.right = right;
    }
}
