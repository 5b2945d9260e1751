/*
 * Passes the related products result to the fragment for display. A failed request is ignored, so
 * the screen stays as it was.
 */
package com.valrabex.YueDanBa.activity.product;

import com.valrabex.YueDanBa.bean.product.RelativeProductInfo;
import com.valrabex.lib.http.HttpTask;

/**
 * 相关商品加载任务
 */
 class RelativeProductTask extends HttpTask {

    final ProductInfoFra fragment;

    RelativeProductTask(ProductInfoFra fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    public void onRelativeProductLoaded(RelativeProductInfo result) {
        fragment.showRelativeProducts(result);
    }

    @Override
    public void onTaskResult(Object result) {
        onRelativeProductLoaded((RelativeProductInfo) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }
}
