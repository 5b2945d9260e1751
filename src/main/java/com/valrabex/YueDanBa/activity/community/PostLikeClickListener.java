/*
 * Click listener that holds the post detail fragment and calls its onCollectClick on any click,
 * whichever view was clicked.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

/**
 * Forwards the click to the fragment's collect action.
 */
class PostLikeClickListener implements View.OnClickListener {

    final PostInfoAct.PostInfoFra fragment;

    PostLikeClickListener(PostInfoAct.PostInfoFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCollectClick();
    }
}
