/*
 * Contract for views bound to one product, so callers can rebind them and compare the bound item.
 */
package com.valrabex.YueDanBa.view.product;

import com.valrabex.YueDanBa.bean.product.IProduct;

/**
 * 产品信息绑定接口
 * 
 */
public interface ProductBindable {
	public void setProduct(IProduct product);
	public boolean isSameProduct(IProduct product);
}
