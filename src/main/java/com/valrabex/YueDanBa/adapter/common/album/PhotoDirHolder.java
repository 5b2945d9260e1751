/*
 * Binds one album directory row. It walks the directory's photos once, skipping the camera entry,
 * to count them and to take the first real photo's path as the cover. Views are found once in
 * initView, and onBindItem refills them for the current position. A tap anywhere on the row goes
 * back to the adapter with that position.
 */
package com.valrabex.YueDanBa.adapter.common.album;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DimenUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.album.PhotoDir;
import com.valrabex.YueDanBa.bean.common.album.PhotoItem;

final class PhotoDirHolder extends BaseItemHolder implements View.OnClickListener {

    final PhotoDirAdapter adapter;
    private AsyncImageView coverView;
    private TextView nameView;
    private TextView countView;

    PhotoDirHolder(PhotoDirAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_album_dir;
    }

    @Override
    public void initView(View view) {
        coverView = (AsyncImageView) view.findViewById(R.id.aivCover);
        nameView = (TextView) view.findViewById(R.id.tvName);
        countView = (TextView) view.findViewById(R.id.tvCount);
        view.setOnClickListener(this);
    }

    @Override
    public void onBindItem() {
        PhotoDir dir = adapter.getItem(position);
        // The camera entry is not a photo: the cover is the first real photo.
        String cover = null;
        int count = 0;
        for (PhotoItem item : dir.getPhotos()) {
            if (!item.isPhotoCameraType()) {
                if (cover == null) {
                    cover = item.getPath();
                }
                count++;
            }
        }
        // The load size is the square of the 64dp side in pixels; for example, at 2x density, 128
        // * 128 = 16384.
        int size = DimenUtils.dpToPx(64);
        // cover is still null when the directory holds only the camera entry or no photos at all.
        coverView.loadUrlWithPlaceholder(cover, size * size, R.color.app_bg_image_gray);
        nameView.setText(dir.getName());
        // The count leaves out the camera entry, so the camera entry plus 4 photos shows 4.
        countView.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        // Dispatches the row's position, so the listener receives the index of the directory in
        // the list.
        adapter.dispatchItemView(position, v);
    }
}
