/*
 * Forwards a comment tap to the topic detail adapter's dispatchItemView with the holder's current
 * position and the tapped view.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

    final ProductDetailHolder owner;

    CommentClickListener(ProductDetailHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dispatchItemView(owner.position, v);
    }
}
