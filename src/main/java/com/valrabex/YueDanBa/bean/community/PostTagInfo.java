/*
 * Serializable entry listed under Picture, made of an int tagType, float x and y, and up to three
 * text strings.
 */
package com.valrabex.YueDanBa.bean.community;

import java.io.Serializable;

public class PostTagInfo implements Serializable {
    private int tagType;
    /**
     * Coordinates are plain floats with no bounds checked here; they default to 0 if never set.
     */
    private float x;
    private float y;
    /**
     * Three text slots, each null until set; tagType is an int whose values are not defined in
     * this class.
     */
    private String text1;
    private String text2;
    private String text3;

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }
}
