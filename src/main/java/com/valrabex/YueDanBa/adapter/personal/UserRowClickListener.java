/*
 * Dispatches a click on the whole user row, using the holder's position as the item index.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

class UserRowClickListener implements View.OnClickListener {
    final UserViewHolder holder;
    
    UserRowClickListener(UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.dispatchItemView(holder.position, v);
    }
}
