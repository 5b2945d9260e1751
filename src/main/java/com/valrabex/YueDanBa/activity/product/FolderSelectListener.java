/*
 * Reacts to choices in the folder selection dialog for one product. Picking the default folder or
 * any other folder adds the product to it through the fragment. Creating opens the wish edit
 * screen with a new empty folder, and cancelling withdraws the collection and closes the dialog.
 */
package com.valrabex.YueDanBa.activity.product;

import com.valrabex.YueDanBa.activity.wish.WishEditAct;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.product.IProduct;
import com.valrabex.YueDanBa.bean.product.Info.Product;
import com.valrabex.YueDanBa.launcher.LikeManager;

/**
 * 文件夹选择监听器
 * 处理用户从文件夹选择对话框中的各种操作
 */
 class FolderSelectListener implements com.valrabex.YueDanBa.dialog.FolderSelectListener {
    
    final ProductInfoFra fragment;
    final IProduct product;
    final String fromType;
    
    FolderSelectListener(ProductInfoFra fragment, IProduct product, String fromType) {
        this.fragment = fragment;
        this.product = product;
        this.fromType = fromType;
    }
    
    @Override
    public void onClickCancle() {
        // A Product is un-liked through the shared LikeManager toggle. Any other product type
        // instead sends a recommend request with type "2" and the recorded source type.
        if (product instanceof Product) {
            LikeManager.getInstance().toggleLike(product, fragment.getHttpTaskExecuter());
        } else {
            fragment.sendRecommend("2", product, fromType);
        }
        
        fragment.onUmengEvent("clickCancelCollection");
        fragment.folderDialog.dismiss();
    }
    
    @Override
    public void onClickCreate() {
        Folder folder = new Folder();
        WishEditAct.start(fragment.getActivity(), folder, fragment.requestFolder);
    }
    
    @Override
    public void onClickDefault(Folder folder, int position) {
        fragment.addProductToFolder(folder, product);
    }
    
    @Override
    public void onClickFolder(Folder folder, int position) {
        fragment.addProductToFolder(folder, product);
    }
}
