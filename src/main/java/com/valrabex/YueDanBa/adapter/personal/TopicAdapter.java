/*
 * Adapter of topics, one per row, built from TopicViewHolder rows. On each bind the holder reads
 * selectionMode to decide whether the row shows its check toggle.
 */
package com.valrabex.YueDanBa.adapter.personal;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Topic;
import com.valrabex.YueDanBa.common.Dimens;

public class TopicAdapter extends ListItemAdapter<Topic> implements Dimens {

    boolean selectionMode = false;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new TopicViewHolder(this);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

}
