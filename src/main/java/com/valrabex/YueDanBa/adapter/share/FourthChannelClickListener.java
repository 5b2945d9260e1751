/*
 * Bound to one ShareChannelRowHolder. Reading the index at tap time, not at creation, means a
 * recycled row reports its current channel.
 */
package com.valrabex.YueDanBa.adapter.share;

import android.view.View;

class FourthChannelClickListener implements View.OnClickListener {

    final ShareChannelRowHolder holder;

    FourthChannelClickListener(ShareChannelRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the fourth cell's flat channel index, set in onBindItem.
        holder.adapter.dispatchItemView(holder.index4, v);
    }
}
