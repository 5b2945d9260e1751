/*
 * Holds an int id and a drawable resource id, both set only by the constructor and never changed
 * afterwards.
 */
package com.valrabex.YueDanBa.bean.pimage;

public class StickerInfo {
    private int id;
    private int drawableResId;

    public StickerInfo(int id, int drawableResId) {
        this.id = id;
        this.drawableResId = drawableResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }
}
