/*
 * Handles the reply to a collect request. Once a result arrives, it picks a picture URL for the
 * product and plays the fragment's like animation with that picture and the target folder's title.
 * Failures are silently dropped.
 */
package com.valrabex.YueDanBa.activity.product;

import com.rentalor.util.CollectionUtil;
import com.valrabex.YueDanBa.bean.ProductItem;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.product.IProduct;
import com.valrabex.YueDanBa.bean.product.Info.Product;
import com.valrabex.lib.http.HttpTask;

/**
 * 收藏商品任务
 */
 class CollectProductTask extends HttpTask {

    final ProductInfoFra fragment;
    final IProduct product;
    final Folder folder;

    CollectProductTask(ProductInfoFra fragment, Class cls, IProduct product, Folder folder) {
        super(cls);
        this.fragment = fragment;
        this.product = product;
        this.folder = folder;
    }

    public void onCollectResult(com.valrabex.YueDanBa.bean.common.Result result) {
        String picUrl = "";
        // A ProductItem supplies its first picture only when its list is non-empty, and a Product
        // supplies its single picture. Any other type leaves the URL empty.
        if (product instanceof ProductItem && !CollectionUtil.isEmpty(((ProductItem) product).getPic())) {
            picUrl = ((ProductItem) product).getPic().get(0).getPic();
        } else if (product instanceof Product) {
            picUrl = ((Product) product).getPic();
        }
        
        fragment.likeAnim.showText(picUrl, folder.getTitle(), 1);
    }

    @Override
    public void onTaskResult(Object result) {
        onCollectResult((com.valrabex.YueDanBa.bean.common.Result) result);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }
}
