/*
 * Immutable pair of an int id and a name resource id, both set once in the constructor.
 */
package com.valrabex.YueDanBa.bean.pimage;

public class FilterInfo {
    private int id;
    private int nameResId;

    public FilterInfo(int id, int nameResId) {
        this.id = id;
        this.nameResId = nameResId;
    }

    public int getId() {
        return id;
    }

    public int getNameResId() {
        return nameResId;
    }
}
