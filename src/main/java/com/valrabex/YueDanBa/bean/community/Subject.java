/*
 * Serializable holder for a subject: id, title, description, tags, two share urls, pic1, pic2 and
 * datestr as strings, plus a nested Author and Dynamic. Author and Dynamic are Serializable as
 * well. Nothing is derived; every getter returns exactly what its setter stored.
 */
package com.valrabex.YueDanBa.bean.community;

import java.io.Serializable;

public class Subject implements Serializable {
    private String id;
    private String title;
    private String description;
    /**
     * Tags are kept here as one String, unlike PostInfo, which holds a List of Tag; splitting the
     * text into separate tags is left to the caller.
     */
    private String tags;
    /**
     * Two separate urls are kept, rank_share_url and share_url, and neither falls back to the
     * other when it is null.
     */
    private String rank_share_url;
    private String share_url;
    private String pic1;
    private String pic2;
    private String datestr;
    private Author author;
    /**
     * Uses the same Dynamic type as PostInfo, so counters and rank_list are read the same way for
     * both.
     */
    private Dynamic dynamic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getRank_share_url() {
        return rank_share_url;
    }

    public void setRank_share_url(String rank_share_url) {
        this.rank_share_url = rank_share_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }
}
