/*
 * Callbacks a FolderDialog host implements to learn which choice the user made: default folder,
 * existing folder, new folder or cancel.
 */
package com.valrabex.YueDanBa.dialog;

import com.valrabex.YueDanBa.bean.pesonal.Folder;

public interface FolderSelectListener
{
	/**
	 * 选择默认收藏夹时调用
	 */
	public void onClickDefault(Folder folder, int position);

	/**
	 * 选择已有收藏夹时调用
	 */
	public void onClickFolder(Folder folder, int position);

	/**
	 * 创建新的收藏夹时调用
	 */
	public void onClickCreate();

	public void onClickCancle();
}
