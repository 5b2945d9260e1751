/*
 * Forwards a click on the view it is set on to the author adapter's dispatchItemView, with the
 * holder's position read at click time.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;

class AuthorCardClickListener implements View.OnClickListener {

    final AuthorItemHolder owner;

    AuthorCardClickListener(AuthorItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.dispatchItemView(owner.position, v);
    }
}
