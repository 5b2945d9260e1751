/*
 * Forwards a click on a product cell's square cover to the cell's adapter through
 * dispatchItemView, passing the cell's current flat product position and the clicked view.
 */
package com.valrabex.YueDanBa.adapter.topic;

import android.view.View;

class ProductCoverClickListener implements View.OnClickListener
{
	final TopicProductCellHolder holder;
	final TopicProductAdapter adapter;

	ProductCoverClickListener(TopicProductCellHolder holder, TopicProductAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		holder.adapter.dispatchItemView(holder.position, view);
	}
}
