/*
 * Tied to one ShareChannelRowHolder. The index is read on each tap, so after a rebind the row
 * dispatches its new channel.
 */
package com.valrabex.YueDanBa.adapter.share;

import android.view.View;

class SecondChannelClickListener implements View.OnClickListener {

    final ShareChannelRowHolder holder;

    SecondChannelClickListener(ShareChannelRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the second cell's flat channel index, set in onBindItem.
        holder.adapter.dispatchItemView(holder.index2, v);
    }
}
