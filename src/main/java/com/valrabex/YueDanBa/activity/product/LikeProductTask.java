/*
 * Handles the reply to a like request for the fragment's current product. An accepted like plays
 * the like animation with the product's picture and the fragment folder's title, marks the product
 * liked and adds one to its like count. It then flags the global like change, broadcasts a
 * like.add action and refreshes the fragment's like state.
 */
package com.valrabex.YueDanBa.activity.product;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.ProductItem;
import com.valrabex.YueDanBa.bean.product.Info.Product;
import com.valrabex.lib.http.HttpTask;

/**
 * 喜欢商品任务
 */
 class LikeProductTask extends HttpTask {

    final ProductInfoFra fragment;

    LikeProductTask(ProductInfoFra fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    public void onLikeResult(com.valrabex.YueDanBa.bean.common.Result result) {
        // A refused like changes nothing and is reported as a failed request.
        if (result == null || !result.isResult()) {
            onTaskFailed(-1, "");
            return;
        }
        // Any exception in the local update, such as a like count that is not an integer, is only
        // printed. The broadcast and refresh still run afterwards.
        try {
            String picUrl = "";
            if (fragment.currentProduct instanceof ProductItem && !CollectionUtil.isEmpty(((ProductItem) fragment.currentProduct).getPic())) {
                picUrl = ((ProductItem) fragment.currentProduct).getPic().get(0).getPic();
            } else if (fragment.currentProduct instanceof Product) {
                picUrl = ((Product) fragment.currentProduct).getPic();
            }
            
            fragment.likeAnim.showText(picUrl, fragment.folder.getTitle(), 1);
            fragment.currentProduct.setIslike(true);
            // Example: a stored count of "12" becomes "13".
            int newLikeCount = Integer.parseInt(fragment.currentProduct.getLikes()) + 1;
            fragment.currentProduct.setLikes(newLikeCount + "");
            AppConfig.likesChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.valrabex.YueDanBa.BanTangApp.sendAction("like.add", null);
        fragment.refreshLikeState();
    }

    @Override
    public void onTaskResult(Object result) {
        onLikeResult((com.valrabex.YueDanBa.bean.common.Result) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.show("网络异常");
    }
}
