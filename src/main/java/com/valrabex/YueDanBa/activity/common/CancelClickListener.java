/*
 * Cancel button handler that finishes the given album activity without setting any result.
 */
package com.valrabex.YueDanBa.activity.common;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final AlbumActivity activity;

    CancelClickListener(AlbumActivity albumactivity) {
        super();
        activity = albumactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
