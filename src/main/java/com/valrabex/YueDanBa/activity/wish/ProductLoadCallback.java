/*
 * Checks whether the default folder already holds liked products, using the list that
 * WishEditAct.onCreate requests. A non-empty list sets hasProducts and relabels the confirm
 * button; BoxSaveCallback later reads hasProducts to open the move-products screen after creating
 * a box.
 */
package com.valrabex.YueDanBa.activity.wish;

import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.lib.http.HttpTask;

import java.util.List;

class ProductLoadCallback extends HttpTask {
	final WishEditAct editAct;

	ProductLoadCallback(WishEditAct editAct, Class<?> messageClazz) {
		super(messageClazz);
		this.editAct = editAct;
	}

	public void onProductsLoaded(List<Product> products) {
		if (products.size() > 0) {
			editAct.hasProducts = true;
			editAct.rightButton.setText("下一步");
		}
	}

	@Override
	public void onTaskFailed(int statusCode, String error) {
		// On failure hasProducts stays false, so creating a box just closes the screen.
		editAct.rightButton.setText("完成");
	}

	@Override
	public void onTaskResult(Object obj) {
		onProductsLoaded((List<Product>) obj);
	}
}
