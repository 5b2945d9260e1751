/*
 * Text view that shows a product's like state in a two-column list: setProduct stores the product
 * and redraws at once, and isSameProduct lets a caller check whether the bound product matches an
 * item before rebinding.
 */
package com.valrabex.YueDanBa.view.product;

import android.content.Context;
import android.util.AttributeSet;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.bean.product.IProduct;
import com.valrabex.YueDanBa.view.BantangFontText;

/**
 * 两列list收藏view
 * 
 */
public class DoubleColumnListLikeView extends BantangFontText implements
		ProductBindable {

	public DoubleColumnListLikeView(Context context) {
		super(context);
	}

	public DoubleColumnListLikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private IProduct product;

	/**
	 * A null product clears selection and text. A liked product is selected and shows a fixed
	 * label. Otherwise the like count shows, so likes "12" displays 12 while "0" displays nothing.
	 */
	private void refreshView() {
		if (this.product == null) {
			setSelected(false);
			setText("");
		} else {
			setSelected(product.islike());
			if (product.islike()) {
				setText("收入");
			} else {
				if ("0".equals(product.getLikes())) {
					setText("");
				} else {
					setText(product.getLikes());
				}
			}
		}
	}

	@Override
	public void setProduct(IProduct product) {
		this.product = product;
		refreshView();
	}

	@Override
	public boolean isSameProduct(IProduct item) {
		// Two nulls count as the same product, and exactly one null does not.
		if (item == null && product == null) {
			return true;
		}
		if (item != null && product != null) {
			return StringUtils.isEquals(item.getId(), product.getId());
		}
		return false;
	}
}
