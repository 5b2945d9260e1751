/*
 * Sends a click on a folder row to the adapter's dispatchItemView with the holder's position at
 * click time and the clicked view.
 */
package com.valrabex.YueDanBa.adapter.pick;

import android.view.View;

class FolderClickListener implements View.OnClickListener {

    final FolderViewHolder holder;

    FolderClickListener(FolderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.dispatchItemView(holder.position, view);

    }
}
