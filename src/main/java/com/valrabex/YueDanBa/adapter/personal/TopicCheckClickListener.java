/*
 * Stores the toggle's checked state on the topic at the holder's position, then dispatches the
 * click for that same index.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.widget.ToggleButton;

class TopicCheckClickListener implements View.OnClickListener {
    final TopicViewHolder owner;
    
    TopicCheckClickListener(TopicViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.getItem(owner.position).setIsChecked(((ToggleButton) v).isChecked());
        owner.adapter.dispatchItemView(owner.position, v);
    }
}
