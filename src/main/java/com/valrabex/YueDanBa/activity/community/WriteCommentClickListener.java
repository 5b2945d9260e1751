/*
 * Click listener that holds the post detail fragment and calls its writeComment on any click,
 * ignoring which view was clicked.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

/**
 * Forwards the click to the fragment's comment report action.
 */
class WriteCommentClickListener implements View.OnClickListener {

    final PostInfoAct.PostInfoFra fragment;

    WriteCommentClickListener(PostInfoAct.PostInfoFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.writeComment();
    }
}
