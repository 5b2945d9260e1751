/*
 * Adapter for folders, built from FolderViewHolder rows and counted two folders per row. It can
 * append a create-folder entry, and it holds the action listener and current folder for its
 * holders.
 */
package com.valrabex.YueDanBa.adapter.personal;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.common.Dimens;

import java.util.List;

public class FolderAdapter extends ListItemAdapter<Folder> implements Dimens {

    private boolean selectionMode = false;
    boolean createFolderEnabled = false;
    Folder currentFolder ;
    FolderActionListener folderListener ;

    @Override
    protected ItemHolder createHolder(int viewType) {
        return new FolderViewHolder(this);
    }

    public void setFolderListener(FolderActionListener listener) {
        this.folderListener = listener ;
    }


    // appends a placeholder entry used to create a new folder
    @Override
    public void setItems(List<Folder> items) {
        // When enabled, a Folder marked with setCreate(true) is appended to the caller's own list
        // before the base adapter gets it, so it sits last. Enable the flag before setItems,
        // because it is read only here.
        if (items != null && createFolderEnabled) {
			Folder fakeFolder = new Folder();
            fakeFolder.setCreate(true);
            items.add(fakeFolder);
        }
        super.setItems(items);
    }

    public void setCreateFolderEnabled(boolean createFolderEnabled) {
        this.createFolderEnabled = createFolderEnabled;
    }

    public Folder getCurrentFolder() {
        return currentFolder;
    }

    @Override
    public int getCount() {
        // Two folders per row, rounded up: 3 folders give 2 rows.
        return (super.getCount() + 1) / 2;
    }

}
