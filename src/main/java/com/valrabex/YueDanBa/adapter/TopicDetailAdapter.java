/*
 * List adapter for a topic's products that creates a ProductDetailHolder for every row.
 */
package com.valrabex.YueDanBa.adapter;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.bean.topic.TopicInfoProduct;
import com.valrabex.YueDanBa.common.Dimens;

public class TopicDetailAdapter extends ListItemAdapter<TopicInfoProduct> implements Dimens{

    /**
     * Topic whose URL host prefixes the holders read while binding; set it with setTopic before
     * rows bind.
     */
    TopicInfo topic;

    @Override
    protected ItemHolder createHolder(int position) {
        return new ProductDetailHolder(this);
    }

    public void setTopic(TopicInfo topic) {
        this.topic = topic;
    }
}
