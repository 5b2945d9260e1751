/*
 * Serializable entry with link, appname, pic, slogan and icon, all strings; Recommends keeps a
 * list of them. No field is checked, so link may be null or malformed, and code that opens it must
 * handle that. Since every field is a String, Java serialization of an instance works without
 * further changes.
 */
package com.valrabex.YueDanBa.bean.setting;

import java.io.Serializable;

public class Recommend implements Serializable {
    private String link;
    private String appname;
    private String pic;
    private String slogan;
    private String icon;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
