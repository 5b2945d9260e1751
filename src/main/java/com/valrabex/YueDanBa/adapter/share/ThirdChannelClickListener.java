/*
 * Tied to one ShareChannelRowHolder. Reading the index at tap time lets a recycled, rebound row
 * report the channel it now shows.
 */
package com.valrabex.YueDanBa.adapter.share;

import android.view.View;

class ThirdChannelClickListener implements View.OnClickListener {

    final ShareChannelRowHolder holder;

    ThirdChannelClickListener(ShareChannelRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the third cell's flat channel index, set in onBindItem.
        holder.adapter.dispatchItemView(holder.index3, v);
    }
}
