/*
 * Handles a tap on a product row: looks up the Product at that position in the dialog's adapter,
 * logs an analytics event, then hands both to onProductClicked.
 */
package com.valrabex.YueDanBa.dialog.product;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.lib.log.AppLog;

class ProductItemClickListener implements AdapterListener
{
	final ProductPickDialog dialog;

	ProductItemClickListener(ProductPickDialog _dialog)
	{
		this.dialog = _dialog;
	}

	@Override
	public void onItemViewClick(int position, View v)
	{
		Product product = dialog.productAdapter.getItem(position);
		try
		{
			AppLog.onEvent(dialog.getContext(), "click_LikeTo_ExistBox");
		}
		catch(Exception e)
		{

		}
		dialog.onProductClicked(product, position);
	}
}
