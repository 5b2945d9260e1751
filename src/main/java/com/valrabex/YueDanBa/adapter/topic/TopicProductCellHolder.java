/*
 * Holds one of the two product cells in a row. The constructor sizes the cell to the adapter's
 * cell width with side margins, makes the cover and photo square at that width, and attaches the
 * cover, like and buy listeners. bind then records the flat product index and either fills the
 * cell or hides it when no product exists at that index.
 */
package com.valrabex.YueDanBa.adapter.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.topic.TopicInfoProduct;

class TopicProductCellHolder
{
	/**
	 * Flat product index, not row index; bind sets it and the click listeners read it at click
	 * time.
	 */
	int position;

	final TopicProductAdapter adapter;

	private View itemView;
	private FrameLayout coverLayout;
	private AsyncImageView photoView;
	private TextView nameView;
	private TextView priceView;
	TextView likeView;
	private FrameLayout likeLayout;
	private FrameLayout buyLayout;

	protected TopicProductCellHolder(TopicProductAdapter adapter, View cellView)
	{
		this.adapter = adapter;
		this.itemView = cellView;
		ViewGroup.MarginLayoutParams layoutParams;
		// The cell's layout params must be MarginLayoutParams, or this cast throws
		// ClassCastException; the same holds for the cover and photo views below.
		layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
		layoutParams.width = adapter.cellWidth;
		layoutParams.leftMargin = adapter.cellMargin;
		layoutParams.rightMargin = adapter.cellMargin;
		coverLayout = (FrameLayout) cellView.findViewById(R.id.flCoverDiv);
		layoutParams = (ViewGroup.MarginLayoutParams) coverLayout.getLayoutParams();
		layoutParams.width = adapter.cellWidth;
		layoutParams.height = adapter.cellWidth;
		coverLayout.setOnClickListener(new ProductCoverClickListener(this, adapter));
		photoView = (AsyncImageView) cellView.findViewById(R.id.aivPhoto);
		layoutParams = (ViewGroup.MarginLayoutParams) photoView.getLayoutParams();
		layoutParams.width = adapter.cellWidth;
		layoutParams.height = adapter.cellWidth;
		nameView = (TextView) cellView.findViewById(R.id.tvName);
		priceView = (TextView) cellView.findViewById(R.id.tvPrice);
		likeView = (TextView) cellView.findViewById(R.id.tvLike);
		likeLayout = (FrameLayout) cellView.findViewById(R.id.flLikeDiv);
		likeLayout.setOnClickListener(new ProductLikeClickListener(this, adapter));
		buyLayout = (FrameLayout) cellView.findViewById(R.id.flBuyDiv);
		buyLayout.setOnClickListener(new ProductBuyClickListener(this, adapter));
	}

	protected void bind(int position)
	{
		this.position = position;

		TopicInfoProduct topicInfoProduct = null;
		// The right cell of the last row can point past the list: with 5 products, row 2 binds
		// indexes 4 and 5, and 5 is not below the count of 5, so that cell is hidden.
		if(position < adapter.getProductCount())
		{
			topicInfoProduct = adapter.getItem(position);
		}

		if(topicInfoProduct == null)
		{
			ViewUtils.hideView(itemView);
			// The image is reset so a hidden, reused cell does not keep the previous product's
			// picture.
			photoView.resetImage(true);
		}
		else
		{
			photoView.loadUrlSyncWithSize(topicInfoProduct.getPicItemFirst(), R.color.app_bg_image_gray);
			nameView.setText(topicInfoProduct.getTitle());
			priceView.setText(topicInfoProduct.getLocalPriceRmb());
			likeView.setSelected(topicInfoProduct.islike());
			// A like count of "0" shows the label instead.
			likeView.setText("0".equals(topicInfoProduct.getLikes()) ? "喜欢" : topicInfoProduct.getLikes());
			ViewUtils.showView(itemView);
		}
	}
}
