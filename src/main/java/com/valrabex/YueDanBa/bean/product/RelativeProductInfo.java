/*
 * Pairs a list of Info.Topic with a list of Info.Product. The getters return the stored lists
 * directly, and both are null until set, so callers must check before iterating.
 */
package com.valrabex.YueDanBa.bean.product;

import com.valrabex.YueDanBa.bean.product.Info.Product;
import com.valrabex.YueDanBa.bean.product.Info.Topic;
import java.util.List;

public class RelativeProductInfo {
    private List<Topic> topic;
    private List<Product> product;

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }
}
