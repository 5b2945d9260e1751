/*
 * Sends a click on a published-post row's left cell to the adapter as item 2 × row.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

class PublishLeftClickListener implements View.OnClickListener {
    final PublishPairViewHolder owner;

    PublishLeftClickListener(PublishPairViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.dispatchItemView(owner.position * 2, v);
    }
}
