/*
 * Holds one product entry that implements IProduct: id, pic, title, price, likes and category as
 * strings, a long dateline and an islike flag.
 */
package com.valrabex.YueDanBa.bean.goods;

import com.valrabex.YueDanBa.bean.product.IProduct;

public class GoodThing implements IProduct {
    private String id;
    private String pic;
    private String title;
    /**
     * Price is text, not a number, so comparing or summing prices needs parsing and must handle
     * null.
     */
    private String price;
    /**
     * Primitive long, 0 when never set; this class does not fix its unit.
     */
    private long dateline;
    private boolean islike;
    private String likes;
    private String category;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    /**
     * Returns false until setIslike(true) is called.
     */
    public boolean islike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
