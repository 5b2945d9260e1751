/*
 * Completes one like request started by LikeManager.toggleLike. A failed request, or a result
 * whose isResult is false, flips the product's like flag back, recomputes the count and notifies
 * listeners. This undoes the change made in advance. A successful result leaves the product as it
 * is.
 */
package com.valrabex.YueDanBa.launcher;

import com.valrabex.YueDanBa.bean.product.IProduct;
import com.valrabex.YueDanBa.bean.product.LikeResult;
import com.valrabex.lib.http.HttpTask;

class LikeTask extends HttpTask {

    final LikeManager manager;
    final IProduct product;

    LikeTask(LikeManager manager, Class cls, IProduct product) {

        super(cls);
        this.manager = manager;
        this.product = product;
    }

    public void applyLikeResult(LikeResult result) {

        // 接口返回失败时回滚点赞状态
        if (!result.isResult()) {
            onTaskFailed(-1, "");
        }
    }

    @Override
    public void onTaskFailed(int errCode, String errText) {

        product.setIslike(!product.islike());
        LikeManager.updateLikeCount(product);
        manager.notifyListeners(product);
    }

    @Override
    public void onTaskResult(Object obj) {

        applyLikeResult((LikeResult) obj);
    }
}
