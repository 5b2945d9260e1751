/*
 * Ranking list adapter over Author items; createHolder goes through createRankHolder, so a
 * subclass can override that method to supply its own TopicRankViewHolder.
 */
package com.valrabex.YueDanBa.adapter.community;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.community.Author;

public class TopicRankAdapter extends ListItemAdapter<Author> {

    @Override
    protected ItemHolder createHolder(int type) {
        return createRankHolder(type);
    }

    protected TopicRankViewHolder createRankHolder(int type) {
        return new TopicRankViewHolder(this);
    }
}
