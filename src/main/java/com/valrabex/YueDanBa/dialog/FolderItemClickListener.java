/*
 * Routes a tapped row in FolderDialog's list: default folders go to notifyDefault, and other
 * folders not flagged isCreate go to notifyFolder. Each of these paths logs its own analytics
 * event first.
 */
package com.valrabex.YueDanBa.dialog;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.lib.log.AppLog;

class FolderItemClickListener implements AdapterListener
{
	final FolderDialog folderDialog;

	FolderItemClickListener(FolderDialog _folderDialog)
	{
		this.folderDialog = _folderDialog;
	}

	@Override
	public void onItemViewClick(int position, View v)
	{
		Folder folder = folderDialog.adapter.getItem(position);
		// is_default is tested first, so a default folder also flagged isCreate still takes the
		// default path, while a non-default isCreate item gets no callback here.
		if(folder.is_default())
		{
			try
			{
				AppLog.onEvent(folderDialog.getContext(), "click_LikeTo_DefaltBox");
			}
			catch(Exception e)
			{

			}
			folderDialog.notifyDefault(folder, position);
		}
		else if(!folder.isCreate())
		{
			try
			{
				AppLog.onEvent(folderDialog.getContext(), "click_LikeTo_ExistBox");
			}
			catch(Exception e)
			{

			}
			folderDialog.notifyFolder(folder, position);
		}
	}
}
