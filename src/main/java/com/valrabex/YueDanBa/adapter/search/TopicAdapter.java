/*
 * List adapter for Topic items, one topic per row. It makes TopicItemHolder instances, and its
 * getCount returns the base adapter's count unchanged.
 */
package com.valrabex.YueDanBa.adapter.search;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Topic;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * Description : 话题界面适配器:
 */
public class TopicAdapter extends ListItemAdapter<Topic> implements Dimens {

    private boolean enabled = false;

    @Override
    protected ItemHolder createHolder(int type) {
        return new TopicItemHolder(TopicAdapter.this);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
