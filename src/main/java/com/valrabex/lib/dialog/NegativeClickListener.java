/*
 * Click listener for the negative button that forwards the click to ConfirmDialog.onNegativeClick.
 */
package com.valrabex.lib.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	NegativeClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onNegativeClick();
	}

}
