/*
 * Opens the list of users who liked the product when the header's more icon is clicked.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

 class MoreLikesClickListener implements View.OnClickListener {
    
    final ProductInfoHeaderView view;
    
    MoreLikesClickListener(ProductInfoHeaderView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        view.showLikes();
    }
}
