/*
 * Dispatches a follow-button click with the holder's position, the same index that row clicks use.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

class UserFollowClickListener implements View.OnClickListener {
    final UserViewHolder holder;
    
    UserFollowClickListener(UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position, v);
    }
}
