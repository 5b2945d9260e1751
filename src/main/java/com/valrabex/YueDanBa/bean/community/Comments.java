/*
 * Holds one comment's strings plus two nested objects: at_user, an Author, and product, a Product.
 * Nothing is derived; each getter returns what its setter stored.
 */
package com.valrabex.YueDanBa.bean.community;

import com.valrabex.YueDanBa.bean.pesonal.Product;

public class Comments {
    private String id;
    private String user_id;
    private String username;
    private String avatar;
    /**
     * The body text is kept under the name conent, and getConent and setConent are its only
     * accessors.
     */
    private String conent;
    private String datestr;
    /**
     * Author reference, null unless set; Author's follow and rank checks can be called on it, and
     * they return false when the fields they read are null.
     */
    private Author at_user;
    private Product product;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getConent() {
        return conent;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public Author getAt_user() {
        return at_user;
    }

    public void setAt_user(Author at_user) {
        this.at_user = at_user;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
