/*
 * Binds one row of the product grid. initView pads the row with the cell margin and creates left
 * and right cell holders; onBindItem maps row r to products 2r and 2r+1, and the right cell hides
 * itself when that index is past the end.
 */
package com.valrabex.YueDanBa.adapter.topic;

import android.view.View;

import com.rentalor.adapter.BaseItemHolder;
import com.valrabex.YueDanBa.R;

final class TopicProductRowHolder extends BaseItemHolder
{
	final TopicProductAdapter adapter;

	private TopicProductCellHolder leftCell;
	private TopicProductCellHolder rightCell;

	TopicProductRowHolder(TopicProductAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.act_topic_info_product_item;
	}

	@Override
	public void initView(View contentView)
	{
		// The left and right padding are the two extra margins subtracted when the adapter
		// computed the cell width.
		contentView.setPadding(adapter.cellMargin, adapter.cellMargin, adapter.cellMargin, adapter.cellMargin);
		leftCell = new TopicProductCellHolder(adapter, contentView.findViewById(R.id.flDivLeft));
		rightCell = new TopicProductCellHolder(adapter, contentView.findViewById(R.id.flDivRight));
	}

	@Override
	public void onBindItem()
	{
		// Example: row 3 binds products 6 and 7.
		leftCell.bind(position * 2);
		rightCell.bind(position * 2 + 1);
	}
}
