/*
 * Click listener for the positive button that forwards the click to ConfirmDialog.onPositiveClick.
 */
package com.valrabex.lib.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	PositiveClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onPositiveClick();
	}

}
