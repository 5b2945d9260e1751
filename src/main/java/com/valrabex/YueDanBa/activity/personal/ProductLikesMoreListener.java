/*
 * Opens the fragment's moreDialog on tap; that dialog must already exist before the first click.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

class ProductLikesMoreListener implements View.OnClickListener {
    final ProductLikesFragment productLikesFragment;

    ProductLikesMoreListener(ProductLikesFragment fra) {
        super();
        productLikesFragment = fra;
    }

    @Override
    public void onClick(View view) {
        productLikesFragment.moreDialog.show();
    }
}
