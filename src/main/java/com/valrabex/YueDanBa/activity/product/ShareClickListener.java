/*
 * Opens the fragment's share dialog on click and then reports the share event. Any exception from
 * either step is swallowed.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

/**
 * 分享按钮点击监听器
 */
 class ShareClickListener implements View.OnClickListener {

    final ProductInfoFra fragment;

    ShareClickListener(ProductInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.showShareDialog();
            fragment.onUmengEvent("click_SingleShare");
        } catch (Exception e) {
        }
    }
}
