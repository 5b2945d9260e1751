/*
 * Serializable holder for five strings, status, title, pic, price and url, with no logic and no
 * validation.
 */
package com.valrabex.YueDanBa.bean.goods;

import java.io.Serializable;

public class ProductJsInfo implements Serializable {
    private String status;
    private String title;
    private String pic;
    /**
     * Price is kept as text exactly as it was set; nothing here parses it, so a null or
     * non-numeric value passes through unchanged.
     */
    private String price;
    private String url;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
