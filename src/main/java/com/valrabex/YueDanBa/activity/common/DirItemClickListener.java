package com.valrabex.YueDanBa.activity.common;

import android.view.View;

import com.rentalor.adapter.AdapterListener;

/**
 * The id passed by the adapter is used as the directory position for selectDir.
 */
class DirItemClickListener implements AdapterListener {
    final AlbumActivity activity;

    DirItemClickListener(AlbumActivity albumactivity) {
        super();
        activity = albumactivity;
    }

    @Override
    public void onItemViewClick(int id, View v) {
        activity.selectDir(id);
    }
}
