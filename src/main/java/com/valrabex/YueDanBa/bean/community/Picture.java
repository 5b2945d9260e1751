/*
 * Serializable holder for an image url, an integer width and height, and the PostTagInfo entries
 * attached to the image.
 */
package com.valrabex.YueDanBa.bean.community;

import java.io.Serializable;
import java.util.List;

public class Picture implements Serializable {
    private String url;
    /**
     * Width and height default to 0 when never set, so any aspect ratio computed from them must
     * guard against division by zero.
     */
    private int width;
    private int height;
    private List<PostTagInfo> tagUploadInfoList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<PostTagInfo> getTagUploadInfoList() {
        return tagUploadInfoList;
    }

    public void setTagUploadInfoList(List<PostTagInfo> tagUploadInfoList) {
        this.tagUploadInfoList = tagUploadInfoList;
    }
}
