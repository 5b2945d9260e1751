/*
 * Common view of an item's id, category, string like count and like flag; Info.Product implements
 * it.
 */
package com.valrabex.YueDanBa.bean.product;

public interface IProduct {

    String getId();

    String getCategory();

    String getLikes();

    void setLikes(String likes);

    boolean islike();

    void setIslike(boolean islike);
}
