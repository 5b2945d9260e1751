/*
 * Extends TopicInfo, so it carries every topic field and is Serializable, and it adds type,
 * extend, index and photo. index is an int that reads 0 when never set, which cannot be told apart
 * from a real 0.
 */
package com.valrabex.YueDanBa.bean.topic;

public class TopicBanner extends TopicInfo {
    private String type;
    private String extend;
    private int index;
    private String photo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
