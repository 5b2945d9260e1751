/*
 * Finishes the activity that hosts the given product detail fragment whenever the attached view is
 * clicked.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

/**
 * 返回按钮点击监听器
 */
 class BackClickListener implements View.OnClickListener {

    final ProductInfoFra fragment;

    BackClickListener(ProductInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
