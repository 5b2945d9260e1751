/*
 * Serializable topic record with id, pic, title and datestr, plus a checked flag; SearchResult
 * holds a list of these. It differs from bean.product.Info.Topic, which has no date or flag and is
 * not Serializable.
 */
package com.valrabex.YueDanBa.bean.pesonal;

import java.io.Serializable;

public class Topic implements Serializable {
    private String id;
    private String pic;
    private String title;
    /**
     * The date stays a String; nothing here parses or validates it.
     */
    private String datestr;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
