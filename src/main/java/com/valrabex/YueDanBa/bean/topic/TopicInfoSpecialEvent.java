/*
 * Serializable holder of message, product_name and product_url, all strings. TopicInfo keeps at
 * most one in activity, which is null until set, so callers must null-check it before reading
 * these fields.
 */
package com.valrabex.YueDanBa.bean.topic;

import java.io.Serializable;

public class TopicInfoSpecialEvent implements Serializable {
    private String message;
    private String product_name;
    private String product_url;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }
}
