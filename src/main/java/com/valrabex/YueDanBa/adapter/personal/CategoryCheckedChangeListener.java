/*
 * Copies a check view's new state into the Category at the holder's current position. It then
 * notifies the adapter's change listener, if one is set.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.widget.CompoundButton;

class CategoryCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CategoryViewHolder holder;
    
    CategoryCheckedChangeListener(CategoryViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.checkView.invalidate() ;
        // holder.position is read when the event fires, so the flag goes to whichever item the
        // holder shows at that moment.
        holder.adapter.getItem(holder.position).setIsCheck(isChecked);
        if ( null != holder.adapter.changeListener ) {
            holder.adapter.changeListener.onDataChanged() ;
        }
    }
}
