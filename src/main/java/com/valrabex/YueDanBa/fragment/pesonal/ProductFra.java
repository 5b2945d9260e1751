/*
 * Shows a user's wish-list folders (boxes), either the signed-in user's or another user's, in a
 * single request of up to 500 items. Besides the base class receiver it registers its own
 * ProductLikeChangeReceiver in onCreate, which calls the public onFolderAdded, onFolderUpdated,
 * onLikeRemoved and onFolderRemoved to change the adapter's folder list in place. It unregisters
 * that receiver in onDestroy. showFolderMenu opens an options dialog for a folder whose choice is
 * handled by FolderOptionListener. broadcastFolderDeleted sets AppConfig.likesChanged and
 * announces a deleted folder to this fragment's receivers and to other receivers in the app.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.rentalor.util.DimenUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.adapter.personal.FolderAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.pesonal.FolderList;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.receiver.LikeChangeReciver;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public class ProductFra extends BaseFrameXlvFragment {

    private int position;
    FolderAdapter adapter;
    private View footerView;
    /**
     * No code in this class assigns folders, so it is still null when onCreate hands it to the
     * adapter.
     */
    private List<Folder> folders;
    /**
     * A second receiver besides the base class one. It listens for folder-add broadcasts, which
     * the base filter doesn't include.
     */
    private LikeChangeReciver likeChangeReceiver = new ProductLikeChangeReceiver(this);

    public static ProductFra newInstance(
            int position, boolean isSelf, String userId) {
        ProductFra fragment = new ProductFra();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putBoolean("is_self", isSelf);
        b.putString("userId", userId);
        fragment.setArguments(b);
        return fragment;
    }

    final void showFolderMenu(final Folder folder,
                              View anView) {
        // There are three labels, and the last is cancel; the dialog shows them in this order.
        final String[] titles = new String[]{"删除心愿单和单品", "将单品移动至我的喜欢", "取消"};

        onUmengEvent("click_DeleteBox");
        ListDialog listDialog =
                DialogFactory.createOptionDialog(
                        getActivity(), titles);
        // The listener gets the fragment, the chosen folder and the dialog itself, so it can act
        // on the folder and close the dialog.
        listDialog.setItemClickListener(
                new FolderOptionListener(ProductFra.this, folder, listDialog));
    }

    private void adjustTipViewMargin() {
        ViewGroup.MarginLayoutParams tipViewParams =
                (ViewGroup.MarginLayoutParams)
                        getFrameTipView().getLayoutParams();
        tipViewParams.bottomMargin = DimenUtils.dpToPx(120.0F);
        getFrameTipView().setLayoutParams(tipViewParams);

        // Beyond moving the tip view up 120dp, this hides the list's own empty view, so only the
        // frame tip shows when there is no content or a load fails.
        ViewUtils.hideView(getListView().getEmptyView());
    }

    void broadcastFolderDeleted(Folder folder) {
        // Sets the shared likesChanged flag before sending, so code that checks it later knows
        // likes changed, even if no receiver is active now.
        AppConfig.likesChanged = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.like.del.folder");
        intent.putExtra("folder", folder);
        // This fragment's own receivers also match this action, so the folder removal reaches both
        // its base receiver and onFolderRemoved here.
        getActivity().sendBroadcast(intent);
    }

    protected List<?> extractFolders(
            FolderList data) {
        return data.getBoxlist();
    }

    /**
     * These public handlers are called by ProductLikeChangeReceiver.
     * This one reads the "folder" extra and inserts at index 1. On an empty list, add(1, ...)
     * throws, the exception is swallowed, and nothing is inserted.
     */
    public void onFolderAdded(Intent intent) {
        try {
            Folder folder =
                    (Folder) intent.getSerializableExtra("folder");
            adapter.getItems().add(1, folder);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public void onFolderUpdated(Intent intent) {
        try {
            Folder folder =
                    (Folder) intent.getSerializableExtra("folder");
            // Replaces every entry with the same box id and does not stop at the first one. The
            // list size stays the same, so the cached size and index stay valid.
            for (int i = 0, size = adapter.getItems().size(); i < size; i++) {
                Folder item =
                        adapter.getItems().get(i);
                if (folder.getBox_id().equals(item.getBox_id())) {
                    adapter.getItems().remove(i);
                    adapter.getItems().add(i, folder);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void onLikeRemoved(Intent intent) {
        try {
            Folder folder =
                    (Folder) intent.getSerializableExtra("datas");
            for (int i = 0, size = adapter.getItems().size(); i < size; i++) {
                Folder item =
                        adapter.getItems().get(i);
                if (folder.getBox_id().equals(item.getBox_id())) {
                    // Only the picture and the count of the matching folders are updated in place;
                    // the other fields are kept.
                    item.setPic(folder.getPic());
                    item.setCount(folder.getCount());
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public void onFolderRemoved(Intent intent) {
        Folder folder =
                (Folder) intent.getSerializableExtra("folder");
        // Removes only the first folder with a matching box id, then breaks, so the cached size is
        // not used after the list shrinks.
        for (int i = 0, size = adapter.getItems().size(); i < size; i++) {
            Folder item =
                    adapter.getItems().get(i);
            if (folder.getBox_id().equals(item.getBox_id())) {
                adapter.getItems()
                        .remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override protected HttpParams getHttpParamsOnFrameExecute(
            Object... args) {
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override protected List getListOnInvalidateContent(
            Object data) {
        // The response is cast to FolderList, matching the class requested below; the list shown
        // is its boxlist.
        return extractFolders((FolderList) data);
    }

    @Override
    protected HttpParams getXListViewHttpParams(
            int pageStartIndex, int pageLimit) {
        User user =
                BanTangApp.getUserPrefs().getUser();
        // For the user's own folders it sends mode 1 with the access token; for another user it
        // sends mode 2 with the userId argument.
        if (getArguments().getBoolean("is_self", false)) {
            return new HttpParams(ApiRequests.myLikeBox(pageStartIndex,
                    pageLimit, 1, user.getAccess_token()),
                    FolderList.class);
        } else {
            return new HttpParams(ApiRequests.myLikeBox(pageStartIndex,
                    pageLimit, 2,
                    getArguments().getString("userId")),
                    FolderList.class);
        }
    }

    @Override protected void initTitleView() {

    }

    @Override protected void initContentView() {
        // With a 500-item page, one request is meant to fetch the whole folder list, and load-more
        // is switched off at this point.
        setPageLimit(500);
        getListView().setLoadMoreEnabled(false);
        // requestDisallowInterceptTouchEvent passes up through the parent chain, so the ancestors
        // above the list's grandparent stop taking over its touch gestures as well.
        getListView().getParent()
                .getParent()
                .requestDisallowInterceptTouchEvent(true);
        // initContentView can run again, so the old 60dp spacer footer is removed before a new one
        // is added.
        if (footerView != null) {
            getListView().removeFooterView(footerView);
        }
        footerView = new View(getActivity());
        footerView.setLayoutParams(
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(60.0F)));
        getListView().addFooterView(footerView);
    }

    @Override protected void initData() {
        // The folder listener is set before the adapter is attached, so rows get it from their
        // first bind.
        adapter.setFolderListener(
                new ProductFolderListener(ProductFra.this));
        getListView().setAdapter(adapter);
        getListView().setLoadMoreEnabled(true);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");

        adapter = new FolderAdapter();
        // The create-folder option is shown only on the user's own profile.
        adapter.setCreateFolderEnabled(
                getArguments().getBoolean("is_self", false));
        adapter.setItems(folders);

        IntentFilter likeChangeFilter = new IntentFilter();
        likeChangeFilter.addAction("com.valrabex.bantang.like.add");
        likeChangeFilter.addAction("com.valrabex.bantang.like.del");
        likeChangeFilter.addAction("com.valrabex.bantang.like.del.folder");
        likeChangeFilter.addAction("com.valrabex.bantang.like.add.folder");
        likeChangeFilter.addAction("com.valrabex.bantang.like.update.folder");
        // From Android 13 the receiver flag is required; RECEIVER_NOT_EXPORTED lets only this
        // app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(likeChangeReceiver, likeChangeFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(likeChangeReceiver, likeChangeFilter);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setContentListView();
        setAutoScrollRefresh(false);
        executeFrameRefreshAndCache();
    }

    @Override public void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the try
        // drops it so that super.onDestroy, which unregisters the base receiver, still runs.
        try {
            getActivity().unregisterReceiver(likeChangeReceiver);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override protected void showContentDisable() {
        adjustTipViewMargin();
        super.showContentDisable();
    }

    /**
     * Left empty, so no loading state is drawn during requests.
     */
    @Override protected void showLoading() {
    }

    @Override protected void showFailed(int failCode, String failMsg) {
        adjustTipViewMargin();
        super.showFailed(failCode, failMsg);
    }
}
