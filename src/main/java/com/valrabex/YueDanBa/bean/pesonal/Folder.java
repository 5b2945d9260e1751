/*
 * Serializable value object for one folder entry, with string fields box_id, title, desc, count,
 * pic and icon plus two boolean flags, is_default and create; FolderList carries a list of them.
 * Every value is a String or boolean, so count stays text and any arithmetic on it needs parsing
 * first. Java serialization of a Folder works because String and boolean are both serializable,
 * and any field added later must be serializable too.
 */
package com.valrabex.YueDanBa.bean.pesonal;

import java.io.Serializable;

public class Folder implements Serializable {
    private String box_id;
    private String title;
    private String desc;
    private String count;
    private String pic;
    private String icon;
    private boolean is_default;
    private boolean create;

    public String getBox_id() {
        return box_id;
    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }
}
