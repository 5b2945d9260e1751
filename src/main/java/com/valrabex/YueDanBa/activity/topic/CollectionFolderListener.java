/*
 * Handles choices made in the like-folder dialog. Picking the default or any other folder adds the
 * current product to it. Creating a folder opens the edit screen with a new empty Folder.
 * Cancelling undoes the like and closes the dialog.
 */
package com.valrabex.YueDanBa.activity.topic;

import com.valrabex.YueDanBa.activity.wish.WishEditAct;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.dialog.FolderSelectListener;

class CollectionFolderListener implements FolderSelectListener {
    final TopicInfoFra fragment;

    CollectionFolderListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickDefault(Folder folder, int position) {
        fragment.addProductToFolder(folder, fragment.currentProduct.getId());

    }

    @Override
    public void onClickFolder(Folder folder, int position) {
        fragment.addProductToFolder(folder, fragment.currentProduct.getId());

    }

    @Override
    public void onClickCreate() {
        Folder mFolder = new Folder();
        WishEditAct.start(fragment.getActivity(), mFolder, 2);
    }

    @Override
    public void onClickCancle() {
        // Only this cancel path dismisses the dialog from here.
        fragment.cancelLike("2", fragment.currentProduct, fragment.currentProductView);
        fragment.onUmengEvent("clickCancelCollection");

        fragment.likeFolderDialog.dismiss();
    }
}
