/*
 * Click handler that passes each click to the owning FolderDialog through notifyCancel and ignores
 * which view was clicked.
 */
package com.valrabex.YueDanBa.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	final FolderDialog folderDialog;

	ConfirmClickListener(FolderDialog _folderDialog)
	{
		this.folderDialog = _folderDialog;
	}

	@Override
	public void onClick(View v)
	{
		folderDialog.notifyCancel();
	}
}
