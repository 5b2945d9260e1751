/*
 * Forwards each photo item click, with its adapter position, to onPhotoItemClick, which either
 * starts the camera or returns the photo path.
 */
package com.valrabex.YueDanBa.activity.common;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

class PhotoItemClickListener implements AdapterListener {
    final AlbumActivity activity;

    PhotoItemClickListener(AlbumActivity albumactivity) {
        super();
        activity = albumactivity;
    }

    @Override
    public void onItemViewClick(int position, View v) {
        activity.onPhotoItemClick(position);
    }
}
