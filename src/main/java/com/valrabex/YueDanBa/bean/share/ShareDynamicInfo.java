/*
 * Collects share settings: an enable flag, title, content, linkUrl, picUrl, a callback string and
 * a list of ShareChannel entries. Each setter stores its argument as given. enable is false until
 * set, and the channels list is kept by reference, so later changes made to that list by its owner
 * are visible here.
 */
package com.valrabex.YueDanBa.bean.share;

import java.util.List;

public class ShareDynamicInfo {
    private boolean enable;
    private String title;
    private String content;
    private String linkUrl;
    private String picUrl;
    private String callback;
    private List<ShareChannel> channels;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setChannels(List<ShareChannel> channels) {
        this.channels = channels;
    }
}
