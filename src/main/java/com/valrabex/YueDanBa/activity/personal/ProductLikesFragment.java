/*
 * Shows the products in one wish folder, two per row, loaded page by page for either the user's
 * own folder or another user's. A bar pinned to the bottom of the decor view holds the category
 * filter and, in edit mode, the move and delete actions; only the owner gets the 选择 button and the
 * folder edit entry. Checked state lives on the Product items in the adapter, and
 * getSelectedProducts reads it back for each action. A receiver kept from onCreate until onDestroy
 * syncs the folder's title and description when another screen edits the folder.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.activity.wish.WishEditAct;
import com.valrabex.YueDanBa.adapter.personal.ProductPairAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.bean.EditBoxId;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.FolderDialog;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.dialog.ConfirmDialog;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 心愿单里的单品: two per row, filtered by category. In the owner's own folder "选择" switches to
 * edit mode, where checked products are deleted or moved to another folder.
 * <br>入参: folder, userId ("" = mine)
 */
public class ProductLikesFragment extends BtHttpFrameXlvFragment<List<Product>> implements View.OnClickListener {

    private static final int REQUEST_EDIT_FOLDER = 1;
    static final int REQUEST_CREATE_FOLDER = 2;

    ProductPairAdapter adapter;
    boolean editMode;
    TextView titleView;
    Folder folder;
    TextView editButton;
    /** The category filter bar, shown outside edit mode. */
    View bottomBar;
    private View editBar;
    /** Delete confirmation. */
    ConfirmDialog moreDialog;
    private FolderDialog folderDialog;
    /**
     * 0 is the all-categories id, the same one showCategoryPicker gives its 全部分类 row; it is sent
     * with every page request.
     */
    String categoryId = "0";
    AsyncImageView categoryIcon;
    TextView categoryName;
    private String userId;
    private final LikeFolderChangeReceiver folderChangeReceiver = new LikeFolderChangeReceiver(this);

    /**
     * A null or empty userId means the folder is the current user's own.
     */
    private boolean isSelf() {
        return StringUtils.isEmpty(userId);
    }

    /**
     * Scans every adapter item for its check flag; a null item list gives an empty result.
     */
    private List<Product> getSelectedProducts() {
        List<Product> selected = new ArrayList<Product>();
        if (adapter.getItems() != null) {
            for (Product product : adapter.getItems()) {
                if (product.isChecked()) {
                    selected.add(product);
                }
            }
        }
        return selected;
    }

    /**
     * Comma-separated with no leading separator: ids 7, 9 and 11 give 7,9,11, and an empty list
     * gives an empty string.
     */
    private static String joinIds(List<Product> products) {
        StringBuilder ids = new StringBuilder();
        for (Product product : products) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(product.getId());
        }
        return ids.toString();
    }

    /**
     * The check flags live on the shared Product objects, so they must be reset here or they would
     * carry over into the next edit session.
     */
    void clearSelection() {
        if (adapter.getItems() != null) {
            for (Product product : adapter.getItems()) {
                product.setIsChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
        editBar.setVisibility(View.GONE);
    }

    /** Shows the edit bar and the number of checked products. */
    void toggleItemSelection() {
        // With two items checked the title reads 已选择2件, and the filter bar gives way to the edit
        // bar.
        titleView.setText("已选择" + getSelectedProducts().size() + "件");
        bottomBar.setVisibility(View.GONE);
        editBar.setVisibility(View.VISIBLE);
    }

    void deleteSelected() {
        List<Product> selected = getSelectedProducts();
        if (selected.isEmpty()) {
            showToast("请先选择单品");
            return;
        }
        // The request carries the access token, the folder and the joined ids; the callback also
        // gets the count and the folder id.
        String token = BanTangApp.getUserPrefs().getUser().getAccess_token();
        executeHttpTask(1, ApiRequests.batchDeleteLikes(token, folder.getBox_id(), joinIds(selected)),
                new ProductRemoveTaskCallback(this, Result.class, selected.size(), folder.getBox_id()));
        // Clicking the 选择 button runs its listener as a tap would, right after the request is sent
        // rather than after its reply.
        editButton.performClick();
    }

    void moveToFolder(Folder target) {
        // The folder picker is closed first, even when nothing is checked.
        if (folderDialog != null) {
            folderDialog.dismiss();
        }
        List<Product> selected = getSelectedProducts();
        if (selected.isEmpty()) {
            showToast("请先选择单品");
            return;
        }
        // The ids are read before the edit button click below runs its listener.
        executeHttpTask(2, ApiRequests.moveLikes(target.getBox_id(), joinIds(selected), ""),
                new ProductLikesRefreshCallback(this, Result.class));
        editButton.performClick();
    }

    /** The folder's count changed: the folder lists take it from the broadcast, this list reloads. */
    void refreshCount(String folderId) {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.like.del");
        intent.putExtra("datas", folder);
        getActivity().sendBroadcast(intent);
        executeFrameRefresh();
    }

    void handleFolderUpdate(Intent intent) {
        Folder updated = (Folder) intent.getSerializableExtra("folder");
        // Updates for other folders, or without a folder extra, are ignored.
        if (updated != null && folder.getBox_id().equals(updated.getBox_id())) {
            folder.setTitle(updated.getTitle());
            folder.setDesc(updated.getDesc());
            // In edit mode the title holds the checked count, so only the stored folder is
            // updated.
            if (!editMode) {
                titleView.setText(folder.getTitle());
            }
        }
    }

    final void showCategoryPicker(List<Category> categories) {
        Category all = new Category();
        all.setId("0");
        all.setName("全部分类");
        all.setEn_name("All");
        all.setIcon("");
        // Inserting at 0 changes the caller's list so that row indexes match list indexes: with
        // server categories A and B the rows are 全部分类, A, B, and row 1 picks A.
        categories.add(0, all);
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getName();
        }
        ListDialog dialog = DialogFactory.createOptionDialog(getActivity(), names);
        dialog.setItemClickListener(new CategoryOptionListener(new CategoryFilterListener(this), categories, dialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFilter:
                // Categories are fetched again on each tap; the picker opens from the callback,
                // not here.
                executeHttpTask(3, CommonApi.fetchCategoryList(), new CategoryListCallback(this, Category.class));
                break;
            case R.id.tvEditFolder:
                WishEditAct.startFromFragment(this, folder, REQUEST_EDIT_FOLDER);
                break;
            case R.id.tvMove:
                // The first checked product's object_id seeds the folder dialog, which also gets
                // the current folder.
                Product first = getSelectedProducts().isEmpty() ? null : getSelectedProducts().get(0);
                if (first == null) {
                    showToast("请先选择单品");
                    break;
                }
                folderDialog = new FolderDialog(getActivity(), "2", folder, first.getObject_id());
                folderDialog.setListener(new FolderPickerListener(this));
                folderDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A folder deleted from the edit screen closes this page, because the folder it shows is
        // gone.
        if (requestCode == REQUEST_EDIT_FOLDER && data.getBooleanExtra("isDel", false)) {
            finishActivity();
        } else if (requestCode == REQUEST_CREATE_FOLDER) {
            // the folder just made in the picker takes the checked products
            EditBoxId created = (EditBoxId) data.getSerializableExtra("result");
            if (created != null) {
                // Only box_id and title are copied into the Folder that moveToFolder needs.
                Folder target = new Folder();
                target.setBox_id(created.getBox_id());
                target.setTitle(created.getTitle());
                moveToFolder(target);
            }
        }
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected HttpParams getXListViewHttpParams(int pageIndex, int pageLimit) {
        // Own folders pass 1 with the access token, and other users' folders pass 2 with their
        // userId; both send categoryId.
        if (isSelf()) {
            return new HttpParams(ApiRequests.likeCategoryList(folder.getBox_id(), "2", pageIndex, pageLimit, 1,
                    BanTangApp.getUserPrefs().getUser().getAccess_token(), categoryId), Product.class);
        }
        return new HttpParams(ApiRequests.likeCategoryList(folder.getBox_id(), "2", pageIndex, pageLimit, 2,
                userId, categoryId), Product.class);
    }

    @Override
    protected List getListOnInvalidateContent(List<Product> result) {
        return result;
    }

    @Override
    protected void initData() {
        folder = (Folder) getArguments().getSerializable("folder");
        userId = getArguments().getString("userId");
        adapter = new ProductPairAdapter();
        adapter.setItemViewListener(new ProductLikesItemListener(this));
    }

    @Override
    protected void initTitleView() {
        titleView = addTitleMiddleTextViewWithBack(folder.getTitle());
        FontManager.applyTypeface(titleView);
        // Only the owner gets 选择, so editButton stays null for other users' folders.
        if (isSelf()) {
            editButton = addTitleRightTextView("选择", new ProductLikesEditListener(this));
            FontManager.applyTypeface(editButton);
        }
    }

    @Override
    protected void initContentView() {
        setDisabledImageResId(R.drawable.ic_pesonal_empty);
        setDisabledTextResId(R.string.personal_empty_msg);
        getListView().setAdapter(adapter);

        View bar = getActivity().getLayoutInflater().inflate(R.layout.frag_product_likes_bar, null);
        // The bar is 48 dp tall; if oneDp is 3, that is 144 px.
        int barHeight = 48 * oneDp;
        getExDecorView().addChildView(bar, DecorLayoutUtils.createParams(DecorLayoutUtils.SIZE_FILL, barHeight, Gravity.BOTTOM));
        // Padding the list by the bar's height lets the last row scroll clear of the bar, and
        // turning off clip-to-padding keeps rows drawn under the bar while scrolling.
        getListView().setPadding(0, 0, 0, barHeight);
        getListView().setClipToPadding(false);
        bottomBar = bar.findViewById(R.id.llFilter);
        bottomBar.setOnClickListener(this);
        editBar = bar.findViewById(R.id.llEditBar);
        categoryIcon = (AsyncImageView) bar.findViewById(R.id.aivCategory);
        categoryName = (TextView) bar.findViewById(R.id.tvCategory);
        bar.findViewById(R.id.tvMove).setOnClickListener(this);
        bar.findViewById(R.id.tvDelete).setOnClickListener(new ProductLikesMoreListener(this));
        // the default folder ("我的喜欢") can't be edited
        if (isSelf() && !folder.is_default() && !"0".equals(folder.getBox_id())) {
            View editFolder = bar.findViewById(R.id.tvEditFolder);
            editFolder.setVisibility(View.VISIBLE);
            editFolder.setOnClickListener(this);
        }

        // The confirm dialog is built once here and reused for every delete.
        moreDialog = new ConfirmDialog(getActivity());
        moreDialog.setTitle("删除单品");
        moreDialog.setMessage("确定从心愿单删除选中的单品吗？");
        moreDialog.setPositiveText("删除");
        moreDialog.setNegativeText("取消");
        moreDialog.setPositiveListener(new DeleteConfirmListener(this));
        moreDialog.setNegativeListener(new DeleteCancelListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same folder update action MoveLikesProductAct listens for; from API 33 the
        // receiver is registered as not exported.
        IntentFilter filter = new IntentFilter("com.valrabex.bantang.like.update.folder");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(folderChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(folderChangeReceiver, filter);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same activity it was registered on in onCreate; the receiver holds
        // this fragment.
        getActivity().unregisterReceiver(folderChangeReceiver);
        super.onDestroy();
    }
}
