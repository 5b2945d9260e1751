/*
 * Bound to one ShareChannelRowHolder. The index is read when tapped, not when the listener is
 * created, so a rebound row reports its new channel.
 */
package com.valrabex.YueDanBa.adapter.share;

import android.view.View;

class FirstChannelClickListener implements View.OnClickListener {

    final ShareChannelRowHolder holder;

    FirstChannelClickListener(ShareChannelRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the first cell's flat channel index, set in onBindItem.
        holder.adapter.dispatchItemView(holder.index1, v);
    }
}
