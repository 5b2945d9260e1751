/*
 * Handles the reply to an un-like request. It marks the given product not liked, lowers its like
 * count by one, flags the global like change, broadcasts a like.del action and refreshes the
 * fragment's like state. The result content is not inspected, and a failed request only shows a
 * network toast.
 */
package com.valrabex.YueDanBa.activity.product;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.product.IProduct;
import com.valrabex.lib.http.HttpTask;

/**
 * 取消喜欢商品任务
 */
 class UnlikeProductTask extends HttpTask {

    final ProductInfoFra fragment;
    final String fromType;
    final IProduct product;

    UnlikeProductTask(ProductInfoFra fragment, Class cls, String fromType, IProduct product) {
        super(cls);
        this.fragment = fragment;
        this.fromType = fromType;
        this.product = product;
    }

    public void onUnlikeResult(com.valrabex.YueDanBa.bean.common.Result result) {
        try {
            if ("2".equals(fromType)) {
                product.setIslike(false);
            } else {
                product.setIslike(false);
            }
            
            // Example: "7" becomes "6". A non-integer count throws here and skips the flag, but
            // the broadcast and refresh still run.
            product.setLikes((Integer.parseInt(product.getLikes()) - 1) + "");
            AppConfig.likesChanged = true;
        } catch (Exception e) {
        }

        com.valrabex.YueDanBa.BanTangApp.sendAction("like.del", null);
        fragment.refreshLikeState();
    }

    @Override
    public void onTaskResult(Object result) {
        onUnlikeResult((com.valrabex.YueDanBa.bean.common.Result) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.show("网络异常");
    }
}
