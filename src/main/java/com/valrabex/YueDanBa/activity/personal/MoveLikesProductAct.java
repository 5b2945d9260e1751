/*
 * After a new wish folder is made, lists the products liked into the default folder so the user
 * can check some and move them into the new folder. The activity only hosts MoveLikesProductFra
 * and keeps a receiver for folder update broadcasts from onCreate until onDestroy. The fragment
 * loads pages from the default folder and shows the count of checked products in a header hint. On
 * 完成 it sends one move request with their ids, or just closes when none are checked.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.adapter.personal.ProductPairAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 新心愿单建好后: the products liked into the default folder, checked ones move into the new folder.
 * <br>入参: defaultFolder (from), folder (to)
 */
public class MoveLikesProductAct extends JzydFragmentActivity {

    MoveLikesProductFra fragment;
    private final MoveLikesChangeReceiver changeReceiver = new MoveLikesChangeReceiver(this);

    public static void start(Activity act, Folder defaultFolder, Folder folder) {
        Intent intent = new Intent();
        intent.setClass(act, MoveLikesProductAct.class);
        intent.putExtra("defaultFolder", defaultFolder);
        intent.putExtra("folder", folder);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's initData reads folder and defaultFolder, the same keys start() puts as
        // extras.
        fragment = (MoveLikesProductFra) setContentFragment(MoveLikesProductFra.class.getName());
        IntentFilter filter = new IntentFilter("com.valrabex.bantang.like.update.folder");
        // From API 33 the overload with RECEIVER_NOT_EXPORTED is used, so other apps cannot
        // deliver to this receiver; older versions have only the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(changeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(changeReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    protected void initTitleView() {
        goneTitleView();
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    public static class MoveLikesProductFra extends BtHttpFrameXlvFragment<List<Product>> implements View.OnClickListener {

        ProductPairAdapter adapter;
        /**
         * Starts true, and the adapter is put in edit mode too; when false, the header hides and
         * 完成 moves nothing.
         */
        boolean editMode = true;
        TextView titleView;
        /** The folder the products move into. */
        Folder folder;
        private Folder defaultFolder;
        View headerView;

        /**
         * A null item list, as before the first page loads, gives an empty list.
         */
        private List<Product> checkedProducts() {
            List<Product> checked = new ArrayList<Product>();
            if (adapter.getItems() != null) {
                for (Product product : adapter.getItems()) {
                    if (product.isChecked()) {
                        checked.add(product);
                    }
                }
            }
            return checked;
        }

        /**
         * With editMode off, the header is hidden and nothing else changes. Otherwise the hint is
         * rebuilt: for a folder titled 旅行 with 3 products checked it reads 勾选要放入「旅行」的单品，已选3件.
         */
        void updateHeader(View header) {
            if (!editMode) {
                header.setVisibility(View.GONE);
                return;
            }
            ((TextView) header.findViewById(R.id.tvMoveHint)).setText(
                    "勾选要放入「" + folder.getTitle() + "」的单品，已选" + checkedProducts().size() + "件");
        }

        void toggleSelection() {
            updateHeader(headerView);
        }

        /**
         * Only an update for the same box_id renames the target folder; updates for other folders
         * and a missing extra are ignored.
         */
        void handleFolderUpdate(Intent intent) {
            Folder updated = (Folder) intent.getSerializableExtra("folder");
            if (updated != null && folder.getBox_id().equals(updated.getBox_id())) {
                folder.setTitle(updated.getTitle());
                updateHeader(headerView);
            }
        }

        /** "完成": the checked products move; with none checked the page just closes. */
        @Override
        public void onClick(View v) {
            List<Product> checked = editMode ? checkedProducts() : new ArrayList<Product>();
            if (checked.isEmpty()) {
                finishActivity();
                return;
            }
            StringBuilder ids = new StringBuilder();
            for (Product product : checked) {
                // Ids are joined with commas and no leading one, so ids 12 and 15 give 12,15.
                ids.append(ids.length() > 0 ? "," : "").append(product.getId());
            }
            executeHttpTask(1, ApiRequests.moveLikes(folder.getBox_id(), ids.toString(), ""), new MoveLikesTaskCallback(this, Result.class));
        }

        @Override
        protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
            // The first load uses the same request as paging, starting from the start index.
            return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
        }

        @Override
        protected HttpParams getXListViewHttpParams(int pageIndex, int pageLimit) {
            // Products always come from defaultFolder, with the category argument fixed at "0",
            // the all-categories id ProductLikesFragment uses, and the user's access token; folder
            // is only the destination.
            return new HttpParams(ApiRequests.likeCategoryList(defaultFolder.getBox_id(), "2", pageIndex, pageLimit, 1,
                    BanTangApp.getUserPrefs().getUser().getAccess_token(), "0"), Product.class);
        }

        @Override
        protected List getListOnInvalidateContent(List<Product> result) {
            return result;
        }

        @Override
        protected void initData() {
            folder = (Folder) getArguments().getSerializable("folder");
            defaultFolder = (Folder) getArguments().getSerializable("defaultFolder");
            adapter = new ProductPairAdapter();
            // The adapter is in edit mode from the start, matching the initial value of editMode.
            adapter.setEditMode(true);
            adapter.setItemViewListener(new ProductItemClickListener(this));
        }

        @Override
        protected void initTitleView() {
            titleView = addTitleMiddleTextViewWithBack("选择单品");
            FontManager.applyTypeface(titleView);
            FontManager.applyTypeface(addTitleRightTextView("完成", this));
        }

        @Override
        protected void initContentView() {
            // Pull refresh is disabled; the list is loaded from onActivityCreated.
            setPullRefreshEnable(false);
            headerView = getActivity().getLayoutInflater().inflate(R.layout.frag_move_likes_header, getListView(), false);
            headerView.findViewById(R.id.tvMoveCancel).setOnClickListener(new EditModeCancelListener(this));
            // The header goes in before setAdapter, the order older ListView versions require, and
            // it is filled once here with a count of 0.
            getListView().addHeaderView(headerView);
            getListView().setAdapter(adapter);
            updateHeader(headerView);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The content list is set up before executeFrameRefresh starts loading the first page.
            setContentListView();
            executeFrameRefresh();
        }
    }
}
