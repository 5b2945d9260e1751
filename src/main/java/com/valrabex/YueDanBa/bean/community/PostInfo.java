/*
 * Serializable holder for a post: an id, an Author, a Dynamic, lists of Tag, Picture and Product,
 * and strings for is_recommend, datestr, content and share_url. Author, Dynamic, Tag and Picture
 * implement Serializable as well, so those nested objects can travel with the post when it is
 * serialized. Nothing is derived; every getter returns the stored reference.
 */
package com.valrabex.YueDanBa.bean.community;

import com.valrabex.YueDanBa.bean.pesonal.Product;
import java.io.Serializable;
import java.util.List;

public class PostInfo implements Serializable {
    private String id;
    private Author author;
    private Dynamic dynamic;
    private List<Tag> tags;
    private List<Picture> pics;
    /**
     * Holds a List of Product, not a single one; it is null before setProduct is called and can be
     * empty if an empty list is set.
     */
    private List<Product> product;
    /**
     * Kept as a string; this class defines no check of its values.
     */
    private String is_recommend;
    private String datestr;
    private String content;
    private String share_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public List<Picture> getPics() {
        return pics;
    }

    public void setPics(List<Picture> pics) {
        this.pics = pics;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
