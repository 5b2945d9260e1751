/*
 * Cancelling a dialog that uses this listener dismisses that same dialog. Nothing else changes.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final BasePostListFra fragment;
	DialogCancelListener(BasePostListFra fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onCancel(DialogInterface dialog)
	{
		dialog.dismiss();
	}
}
