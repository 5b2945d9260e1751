/*
 * Handles the actions on a folder card in the product favorites list. It opens the folder's likes
 * screen, shows the folder menu, or starts the folder editor with the current folder as default,
 * and logs an analytics event before each.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.view.View;

import com.valrabex.YueDanBa.activity.personal.ProductLikesAct;
import com.valrabex.YueDanBa.activity.wish.WishEditAct;
import com.valrabex.YueDanBa.adapter.personal.FolderActionListener;
import com.valrabex.YueDanBa.bean.pesonal.Folder;

class ProductFolderListener implements FolderActionListener {

    final ProductFra fragment;

    ProductFolderListener(ProductFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFolderClick(Folder folder, View v) {
        fragment.onUmengEvent("click_CommodityTag");
        // For the user's own profile an empty user id is passed; otherwise the viewed user's id
        // from the fragment arguments is used.
        if (fragment.getArguments().getBoolean("is_self", false)) {
            ProductLikesAct.launch(fragment.getActivity(), folder, "");
        } else {
            ProductLikesAct.launch(fragment.getActivity(), folder, fragment.getArguments().getString("userId"));
        }
    }

    @Override
    public void onFolderCheck(Folder folder, View v) {
        fragment.onUmengEvent("click_Me_DeleteBox");
        fragment.showFolderMenu(folder, v);
    }

    @Override
    public void onFolderDelete(Folder folder, View v) {
        // The editor starts from an empty Folder and receives the adapter's current folder as its
        // default.
        Folder putData = new Folder();
        Folder defaultFolder = fragment.adapter.getCurrentFolder();
        fragment.onUmengEvent("click_Me_CreateNewBox");
        WishEditAct.startWithDefault(fragment.getActivity(), putData, 2, defaultFolder);
    }
}
