/*
 * Dispatches a topic cell click, using the holder's position as the item index since each row
 * holds one topic.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

class TopicItemClickListener implements View.OnClickListener {
    final TopicViewHolder owner;
    
    TopicItemClickListener(TopicViewHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.adapter.dispatchItemView(owner.position, v);
    }
}
