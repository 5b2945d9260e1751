/*
 * Opens the list of users who liked the product when the header's like count text is clicked.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

/**
 * 喜欢数量点击监听器
 */
 class LikeNumClickListener implements View.OnClickListener {

    final ProductInfoHeaderView view;

    LikeNumClickListener(ProductInfoHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        view.showLikes();
    }
}
