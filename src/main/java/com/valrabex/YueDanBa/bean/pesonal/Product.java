/*
 * Serializable product record with string ids, title, url, platform, pic, price and come_from,
 * plus a checked flag. Price is kept as text, so any formatting or comparison is left to callers.
 * SearchResult holds a list of these. It is a separate class from bean.product.Info.Product, which
 * has a different field set and implements IProduct.
 */
package com.valrabex.YueDanBa.bean.pesonal;

import java.io.Serializable;

public class Product implements Serializable {
    /**
     * id, object_id and item_id are independent strings; nothing here keeps them consistent with
     * each other.
     */
    private String id;
    private String object_id;
    private String title;
    private String item_id;
    private String url;
    private String platform;
    private String pic;
    private String price;
    private String come_from;
    /**
     * checked is false on every new instance; it is read through isChecked and written through
     * setIsChecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCome_from() {
        return come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
