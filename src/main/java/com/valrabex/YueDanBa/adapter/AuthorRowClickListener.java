/*
 * Routes a tap on an author row to the owning adapter's dispatchItemView, passing the holder's
 * current position and the clicked view.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;

class AuthorRowClickListener implements View.OnClickListener {

    final AuthorItemHolder owner;

    AuthorRowClickListener(AuthorItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dispatchItemView(owner.position, v);
    }
}
