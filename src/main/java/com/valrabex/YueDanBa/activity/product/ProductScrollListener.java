/*
 * Fades the fragment's title bar in as the list scrolls, and ignores load-more clicks and scroll
 * state changes.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;
import android.widget.AbsListView;

import com.valrabex.YueDanBa.common.Dimens;

/**
 * 页面滚动监听器
 */
 class ProductScrollListener implements com.rentalor.view.Listview.OnScrollLoadListener {

    final ProductInfoFra fragment;

    ProductScrollListener(ProductInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreClick(View v) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 根据滚动位置设置标题栏的透明度
        float top = fragment.headerView.getContentView().getTop();
        // The header's top goes negative as it scrolls up, and that distance as a share of the
        // screen width becomes the alpha. Example: a top of -540 on a 1080 px wide screen gives
        // 0.5, so 127.
        float alpha = -top / Dimens.screenWidth;
        fragment.titleBar.setAlphaIfChanged((int) (alpha * 255));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
