package com.valrabex.YueDanBa.activity.common;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

/**
 * The position passed by the adapter selects the directory through selectDir.
 */
class DirItemClickListener implements AdapterListener {
    final AlbumActivity activity;

    DirItemClickListener(AlbumActivity albumactivity) {
        super();
        activity = albumactivity;
    }

    @Override
    public void onItemViewClick(int position, View v) {
        activity.selectDir(position);
    }
}
