/*
 * Holds the album activity passed in and, on each click of the title, opens or closes its folder
 * popup.
 */
package com.valrabex.YueDanBa.activity.common;

import android.view.View;

class DirToggleClickListener implements android.view.View.OnClickListener {
    final AlbumActivity activity;

    DirToggleClickListener(AlbumActivity albumactivity) {
        super();
        activity = albumactivity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDirPopup();
    }
}
