/*
 * Writes a toggle's checked state onto the author at the holder's position, then refreshes the
 * list so the flag icon follows.
 */
package com.valrabex.YueDanBa.adapter.pick;

import android.widget.CompoundButton;

class AuthorCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AuthorViewHolder holder;

    AuthorCheckListener(AuthorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        holder.adapter.getItem(holder.position).setIsCheck(isChecked);
        holder.adapter.notifyDataSetChanged();

    }
}
