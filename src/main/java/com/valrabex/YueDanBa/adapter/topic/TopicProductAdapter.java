/*
 * Adapter that keeps a flat list of topic products but reports rows of two, so each
 * TopicProductRowHolder binds two products. It also computes the cell width and margin that the
 * row and cell holders read when sizing their views.
 */
package com.valrabex.YueDanBa.adapter.topic;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.topic.TopicInfoProduct;

public class TopicProductAdapter extends ListItemAdapter<TopicInfoProduct>
{
	int cellWidth;
	int cellMargin;

	/**
	 * Six margins fit in a row: left and right margins on each of the two cells, plus the row's
	 * left and right padding. Example: container 1080 and margin 10 give (1080 - 60) / 2 = 510 per
	 * cell.
	 */
	public TopicProductAdapter(int containerWidth, int margin)
	{
		// 每行两列，每列左右各有Margin，另加行的左右内边距
		this.cellWidth = (containerWidth - margin * 6) / 2;
		this.cellMargin = margin;
	}

	@Override
	protected ItemHolder createHolder(int type)
	{
		return new TopicProductRowHolder(this);
	}

	@Override
	public int getCount()
	{
		// 每行两个商品
		int count = super.getCount();
		// Rounds up so an odd last product still gets a row: 5 products give (5 + 1) / 2 = 3 rows,
		// 4 give 2, and 0 gives 0.
		return count > 0 ? ((count + 1) / 2) : 0;
	}

	// 商品总数（未按行合并）
	int getProductCount()
	{
		return super.getCount();
	}
}
