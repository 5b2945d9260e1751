/*
 * Handles a tap on one product row under a post. It logs a product-click event for the header's
 * activity, then hands the product's title, item id, id, url and platform to ProductBuyHelper.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.helper.ProductBuyHelper;
import com.valrabex.lib.log.AppLog;

class ProductClickListener implements View.OnClickListener
{
    final PostDetailHeader header;
    final Product product;

    ProductClickListener(PostDetailHeader header, Product product)
    {
        this.header = header;
        this.product = product;
    }

    @Override
    public void onClick(View v)
    {
        AppLog.onEvent(header.getActivity(), "CLICK_COMMUNITY_POST_DETAIL_PRODUCT");
        ProductBuyHelper.buyProduct(header.getActivity(), product.getTitle(), product.getItem_id(), product.getId(), product.getUrl(), product.getPlatform());
    }
}
