/*
 * Callbacks for a folder being opened, checked or deleted, each given the folder and the view that
 * was touched.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;

import com.valrabex.YueDanBa.bean.pesonal.Folder;

public interface FolderActionListener {
    public void onFolderClick(Folder folder, View v) ;
    public void onFolderCheck(Folder folder, View v) ;
    public void onFolderDelete(Folder folder, View v) ;
}
