/*
 * Creates one PhotoDirHolder per row and hands it this adapter, so the holder can read its
 * directory and dispatch taps.
 */
package com.valrabex.YueDanBa.adapter.common.album;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.common.album.PhotoDir;

/**
 * Album directories: cover, name and photo count. A row tap goes to the item view listener.
 */
public class PhotoDirAdapter extends ListItemAdapter<PhotoDir> {

    @Override
    protected ItemHolder createHolder(int position) {
        return new PhotoDirHolder(this);
    }
}
