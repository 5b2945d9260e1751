/*
 * HTTP callback for FolderDialog's folder list. A successful result is stored on the dialog and
 * the list is refreshed; a failure shows the error text as a toast.
 */
package com.valrabex.YueDanBa.dialog;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.pesonal.FolderList;
import com.valrabex.lib.http.HttpTask;

class FolderListCallback extends HttpTask
{
	final FolderDialog folderDialog;

	FolderListCallback(FolderDialog _folderDialog, Class _cls)
	{
		super(_cls);
		this.folderDialog = _folderDialog;
	}

	public void setFolderList(FolderList folderList)
	{
		this.folderDialog.folderList = folderList;
		this.folderDialog.refreshList();
	}

	@Override
	public void onTaskFailed(int errorType, String error)
	{
		ToastUtils.showToast(error);
	}

	@Override
	public void onTaskResult(Object rs)
	{
		// The cast assumes the task result is a FolderList; any other type throws
		// ClassCastException.
		setFolderList((FolderList)rs);
	}
}
