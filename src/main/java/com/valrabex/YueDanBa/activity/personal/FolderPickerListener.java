/*
 * Reacts to the folder-selection dialog for ProductLikesFragment: choosing the default entry or
 * any listed folder hands that folder to the fragment's moveToFolder, cancel does nothing, and
 * create opens WishEditAct with a new empty Folder under the REQUEST_CREATE_FOLDER request code.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.valrabex.YueDanBa.activity.wish.WishEditAct;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.dialog.FolderSelectListener;

/**
 * 专辑选中事件.
 */
class FolderPickerListener implements FolderSelectListener{

    final ProductLikesFragment fragment;

    FolderPickerListener(ProductLikesFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClickDefault(Folder folder, int idx) {
        fragment.moveToFolder(folder);
    }

    @Override
    public void onClickFolder(Folder folder, int idx) {
        fragment.moveToFolder(folder);
    }

    @Override
    public void onClickCancle() {
    }

    @Override
    public void onClickCreate() {
        // Opens the editor with a new empty Folder.
        Folder folder = new Folder();
        WishEditAct.startFromFragment(fragment, folder, ProductLikesFragment.REQUEST_CREATE_FOLDER);
    }
}
