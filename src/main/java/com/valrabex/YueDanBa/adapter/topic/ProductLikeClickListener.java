/*
 * Forwards a click on a product cell's like area to the cell's adapter, passing the cell's like
 * text view instead of the clicked view, along with the current product position.
 */
package com.valrabex.YueDanBa.adapter.topic;

import android.view.View;

class ProductLikeClickListener implements View.OnClickListener
{
	final TopicProductCellHolder holder;
	final TopicProductAdapter adapter;

	ProductLikeClickListener(TopicProductCellHolder holder, TopicProductAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		holder.adapter.dispatchItemView(holder.position, holder.likeView);
	}
}
