/*
 * Flips a product's like state before the server answers and keeps listeners in step. toggleLike
 * changes the flag and the count at once and notifies every ProductLikeListener. It then sends an
 * add or a delete request keyed by the hash code of the product id, aborting any earlier request
 * under that key. LikeTask undoes the change if the request fails or the server reports failure.
 */
package com.valrabex.YueDanBa.launcher;

import com.rentalor.activity.HttpTaskExecutor;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.ProductApi;
import com.valrabex.YueDanBa.bean.product.IProduct;
import com.valrabex.YueDanBa.bean.product.LikeResult;

import java.util.LinkedList;

/**
 * 点赞留言等功能管理器.
 */
public class LikeManager {

    private static LikeManager instance;
    private LinkedList<ProductLikeListener> listeners;

    private LikeManager() {
        listeners = new LinkedList<ProductLikeListener>();
    }

    public static LikeManager getInstance() {
        if (instance == null) {
            instance = new LikeManager();
        }
        return instance;
    }

    /**
     * 释放资源，清空所有监听.
     */
    public static void release() {
        if (instance != null) {
            instance.clearListeners();
        }
    }

    void notifyListeners(IProduct product) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onProductLikeChanged(product);
        }
    }

    private void clearListeners() {
        listeners.clear();
    }

    /**
     * 单纯的更新点赞数量，不要随便调用这个方法，使用toggleLike() 会刷新UI并发送点赞请求.
     */
    static void updateLikeCount(IProduct product) {
        // Must run after islike has been flipped: likes '5' becomes '6' when now liked and '4'
        // when not. An unparsable count reads as 0, and an unlike then clamps to 0 rather than -1.
        int count = NumberUtil.parseInt(product.getLikes(), 0);
        count = product.islike() ? count + 1 : count - 1;
        count = count >= 0 ? count : 0;
        product.setLikes(String.valueOf(count));
    }

    public boolean toggleLike(IProduct product, HttpTaskExecutor executor) {
        // Without a network connection nothing changes, and false is returned after the toast.
        if (SystemUtils.isNetworkUnavailable()) {
            ToastUtils.show(R.string.toast_network_none);
        } else {
            product.setIslike(!product.islike());
            updateLikeCount(product);
            notifyListeners(product);
            int hashcode = product.getId().hashCode();
            // 取消之前的
            if (executor.isHttpTaskRunning(hashcode)) {
                executor.abortHttpTask(hashcode);
            }
            // 执行最新的
            executor.executeHttpTask(hashcode, product.islike() ?
                            ProductApi.addProductLike(product.getId(), product.getCategory()) :
                            ProductApi.deleteLike(product.getId()),
                    new LikeTask(this, LikeResult.class, product));
            return true;
        }
        return false;
    }

    public boolean addListener(ProductLikeListener listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(ProductLikeListener listener) {
        return listeners.remove(listener);
    }
}
