/*
 * Row of type 3 that groups a whole list of Topic objects so they take up a single row.
 */
package com.valrabex.YueDanBa.bean.product.Info;

import java.util.List;

public class Topics extends BaseProductType {
    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    @Override
    public int getType() {
        return 3;
    }
}
