/*
 * Lists folders, each bound by a FolderViewHolder whose clicks go back through dispatchItemView;
 * getCount only returns the inherited count.
 */
package com.valrabex.YueDanBa.adapter.pick;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Folder;

public class FolderAdapter extends ListItemAdapter<Folder> {

    public FolderAdapter() {

    }

    @Override
    protected ItemHolder createHolder(int type) {
        return new FolderViewHolder(this);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
