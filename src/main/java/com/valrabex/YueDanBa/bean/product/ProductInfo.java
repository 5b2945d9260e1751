/*
 * Aggregate for one product's detail: the ProductItem, a like flag and like count, comment rows,
 * Commodity image rows, a list of Authors in likes_list, and text in conent. The comment and
 * Commodity lists hold BaseProductType subclasses (types 6 and 5), so their elements can go
 * straight into a mixed list of rows. likes is a String count and islike a separate flag. Nothing
 * here keeps those two, or likes_list, consistent with each other.
 */
package com.valrabex.YueDanBa.bean.product;

import com.valrabex.YueDanBa.bean.ProductItem;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.product.Info.CommentItem;
import com.valrabex.YueDanBa.bean.product.Info.Commodity;
import java.util.List;

public class ProductInfo {
    private ProductItem product;
    private boolean islike;
    private List<CommentItem> comment_list;
    private List<Commodity> commodity;
    private List<Author> likes_list;
    private String likes;
    private String conent;

    public ProductItem getProduct() {
        return product;
    }

    public void setProduct(ProductItem product) {
        this.product = product;
    }

    public boolean islike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public List<CommentItem> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentItem> comment_list) {
        this.comment_list = comment_list;
    }

    public List<Commodity> getCommodity() {
        return commodity;
    }

    public void setCommodity(List<Commodity> commodity) {
        this.commodity = commodity;
    }

    public List<Author> getLikes_list() {
        return likes_list;
    }

    public void setLikes_list(List<Author> likes_list) {
        this.likes_list = likes_list;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }
}
