/*
 * Sizes the square cells from the screen width and reports rows, not photos, as its count. getItem
 * still takes a photo index.
 */
package com.valrabex.YueDanBa.adapter.common.album;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.common.album.PhotoItem;

/**
 * Photo grid, COLUMNS square cells per row with dividers between and around them. A cell tap
 * goes to the item view listener with the photo's index.
 */
public class PhotoItemAdapter extends ListItemAdapter<PhotoItem> {

    static final int COLUMNS = 3;

    final int cellSize;
    final int dividerHeight;

    public PhotoItemAdapter(int screenWidth, int dividerHeight) {
        this.dividerHeight = dividerHeight;
        // Example: a 1080px screen with 6px dividers gives (1080 - 6 * 4) / 3 = 352px per cell;
        // integer division drops any remainder.
        this.cellSize = (screenWidth - dividerHeight * (COLUMNS + 1)) / COLUMNS;
    }

    @Override
    protected ItemHolder createHolder(int position) {
        return new PhotoRowHolder(this);
    }

    @Override
    public int getCount() {
        // Rounds up to whole rows, so 7 photos give (7 + 2) / 3 = 3 rows and 6 photos give 2.
        return (super.getCount() + COLUMNS - 1) / COLUMNS;
    }
}
