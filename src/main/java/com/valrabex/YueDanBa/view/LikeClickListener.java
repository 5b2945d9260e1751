/*
 * Click listener tied to one LikeView, which it keeps in its view field.
 */
package com.valrabex.YueDanBa.view;

import android.view.View;

class LikeClickListener implements View.OnClickListener {

    final LikeView view;

    LikeClickListener(LikeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
