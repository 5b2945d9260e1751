/*
 * Callback a ProductPickDialog host implements to receive the tapped product and its row position.
 */
package com.valrabex.YueDanBa.dialog.product;

import com.valrabex.YueDanBa.bean.pesonal.Product;

public interface ProductPickListener
{
	/**
	 * 选择已有
	 */
	public void onProductPicked(Product product, int position);
}
