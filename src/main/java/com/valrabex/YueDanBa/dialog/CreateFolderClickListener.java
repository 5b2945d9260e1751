/*
 * Logs a create-folder analytics event, then calls notifyCreate on the owning FolderDialog.
 */
package com.valrabex.YueDanBa.dialog;

import android.view.View;

import com.valrabex.lib.log.AppLog;

class CreateFolderClickListener implements View.OnClickListener
{
	final FolderDialog folderDialog;

	CreateFolderClickListener(FolderDialog _folderDialog)
	{
		this.folderDialog = _folderDialog;
	}

	@Override
	public void onClick(View v)
	{
		// Logging errors are swallowed so that notifyCreate still runs when the event cannot be
		// recorded.
		try
		{
			AppLog.onEvent(folderDialog.getContext(), "click_Create_NewBox");
		}
		catch(Exception e)
		{

		}
		folderDialog.notifyCreate();
	}
}
