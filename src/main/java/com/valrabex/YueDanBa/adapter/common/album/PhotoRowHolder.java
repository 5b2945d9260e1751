/*
 * Creates COLUMNS image cells in code when the row view is built, sized and spaced from the
 * adapter's cellSize and dividerHeight. On bind, each cell's flat photo index is used both to look
 * up its item and as its tag. The click handler reads that tag back, so taps report photo indexes
 * rather than row positions.
 */
package com.valrabex.YueDanBa.adapter.common.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.album.PhotoItem;

/**
 * One grid row; the camera entry shows a camera icon.
 */
final class PhotoRowHolder extends BaseItemHolder implements View.OnClickListener {

    final PhotoItemAdapter adapter;
    private final AsyncImageView[] cells = new AsyncImageView[PhotoItemAdapter.COLUMNS];

    PhotoRowHolder(PhotoItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_album_photo;
    }

    @Override
    public void initView(View view) {
        LinearLayout row = (LinearLayout) view;
        // The bottom padding draws the divider under each row; the left margin of each cell draws
        // the dividers between cells.
        row.setPadding(0, 0, 0, adapter.dividerHeight);
        for (int i = 0; i < cells.length; i++) {
            // Cells are built here rather than in the layout, so there are always COLUMNS of them,
            // each with the adapter's square size.
            AsyncImageView cell = new AsyncImageView(view.getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adapter.cellSize, adapter.cellSize);
            params.leftMargin = adapter.dividerHeight;
            row.addView(cell, params);
            cell.setOnClickListener(this);
            cells[i] = cell;
        }
    }

    @Override
    public void onBindItem() {
        for (int i = 0; i < cells.length; i++) {
            AsyncImageView cell = cells[i];
            // The flat photo index: for example, row 2, cell 1 is 2 * 3 + 1 = 7.
            int index = position * cells.length + i;
            cell.setTag(index);
            PhotoItem item = adapter.getItem(index);
            // A null item marks an index past the last photo. INVISIBLE keeps the cell's space, so
            // the short last row stays aligned.
            if (item == null) {
                cell.setVisibility(View.INVISIBLE);
            } else if (item.isPhotoCameraType()) {
                // The camera entry shows the stock camera icon centred, without scaling, on the
                // grey background.
                cell.setVisibility(View.VISIBLE);
                cell.resetImage(true);
                cell.setScaleType(ImageView.ScaleType.CENTER);
                cell.setBackgroundResource(R.color.app_bg_image_gray);
                cell.setImageResource(android.R.drawable.ic_menu_camera);
            } else {
                cell.setVisibility(View.VISIBLE);
                // The scale type is set again because a recycled cell may have been switched to
                // CENTER for the camera icon.
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.loadUrlWithPlaceholder(item.getPath(), adapter.cellSize * adapter.cellSize, R.color.app_bg_image_gray);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindItem, so the listener gets the photo index, such as
        // 7, not the row position.
        adapter.dispatchItemView((Integer) v.getTag(), v);
    }
}
