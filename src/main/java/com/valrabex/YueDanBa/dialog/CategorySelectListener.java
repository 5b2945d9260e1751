/*
 * One-method callback that receives the Category instance the user picked.
 */
package com.valrabex.YueDanBa.dialog;

import com.valrabex.YueDanBa.bean.common.Category;

public interface CategorySelectListener
{
	public void onCategorySelected(Category category);
}
