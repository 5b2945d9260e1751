/*
 * Serializable holder for id, name, en_name and icon strings plus a check flag, with no logic
 * beyond getters and setters.
 */
package com.valrabex.YueDanBa.bean.common;

import java.io.Serializable;

public class Category implements Serializable {
    private String id;
    private String name;
    private String en_name;
    private String icon;
    /**
     * Primitive flag, false until setIsCheck(true); it is read through isCheck and written through
     * setIsCheck, the only accessor pair for this field.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setIsCheck(boolean check) {
        this.check = check;
    }
}
