/*
 * Closes the owning FolderDialog when the view this listener is attached to is clicked.
 */
package com.valrabex.YueDanBa.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final FolderDialog folderDialog;

	CancelClickListener(FolderDialog _folderDialog)
	{
		this.folderDialog = _folderDialog;
	}

	@Override
	public void onClick(View v)
	{
		folderDialog.dismiss();
	}
}
