/*
 * Holds search results as two lists, built from the pesonal Product and Topic types rather than
 * the Info ones. Each list is null until set.
 */
package com.valrabex.YueDanBa.bean.search;

import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.bean.pesonal.Topic;
import java.util.List;

public class SearchResult {
    private List<Product> product;
    private List<Topic> topic;

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }
}
