/*
 * Describes one share option with a type string, a name and an int icon resource id;
 * ShareDynamicInfo holds a list of these.
 */
package com.valrabex.YueDanBa.bean.share;

public class ShareChannel {
    private String type;
    private String name;
    private int iconRes;

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
