/*
 * Callback fired whenever a product's like flag and count change, rollbacks included.
 */
package com.valrabex.YueDanBa.launcher;

import com.valrabex.YueDanBa.bean.product.IProduct;

public interface ProductLikeListener {

    void onProductLikeChanged(IProduct product);
}
