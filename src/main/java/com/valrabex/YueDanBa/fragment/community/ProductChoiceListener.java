/*
 * Receives the product chosen in the picker opened by PostItemClickListener. It starts the same
 * buy flow as a single-product post, using the parent listener's fragment activity.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.dialog.product.ProductPickListener;
import com.valrabex.YueDanBa.helper.ProductBuyHelper;

class ProductChoiceListener implements ProductPickListener
{
	private final PostItemClickListener parentListener;

	ProductChoiceListener(PostItemClickListener parentListener)
	{
		this.parentListener = parentListener;
	}

	@Override
	public void onProductPicked(Product product, int position)
	{
		// The picked position is not used. Only the product's own fields go to buyProduct.
		ProductBuyHelper.buyProduct(parentListener.fragment.getActivity(), product.getTitle(), product.getItem_id(), product.getId(), product.getUrl(), product.getPlatform());
	}
}
