/*
 * Sends a click on a published-post row's right cell to the adapter as item 2 × row + 1.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

class PublishRightClickListener implements View.OnClickListener {
    final PublishPairViewHolder owner;

    PublishRightClickListener(PublishPairViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.dispatchItemView(owner.position * 2 + 1, v);
    }
}
