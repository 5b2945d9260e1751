/*
 * Dismisses the owning ProductPickDialog when its close view is clicked.
 */
package com.valrabex.YueDanBa.dialog.product;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final ProductPickDialog dialog;

	CloseClickListener(ProductPickDialog _dialog)
	{
		this.dialog = _dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
