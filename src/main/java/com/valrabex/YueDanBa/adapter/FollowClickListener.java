/*
 * Sends a follow tap to the author adapter's dispatchItemView along with the holder's position and
 * the tapped view.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {

    final AuthorItemHolder owner;

    FollowClickListener(AuthorItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dispatchItemView(owner.position, v);
    }
}
