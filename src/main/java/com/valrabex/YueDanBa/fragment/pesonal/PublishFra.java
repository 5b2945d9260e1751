/*
 * Shows a paged list of posts published by a user, either the signed-in user's own or another
 * user's, chosen by the is_self argument. newInstance stores position, is_self and userId.
 * onCreate builds the adapter, and onViewCreated sets up the list and starts the first load.
 * getXListViewHttpParams builds each request and getListOnInvalidateContent unpacks each
 * PublishPost response. Post broadcasts from the base class insert new posts at the top or remove
 * them by id. AppConfig.reloadMyPosts, checked in onResume, triggers a single full reload.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.rentalor.util.DimenUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.personal.PublishPostAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.pesonal.PublishPost;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class PublishFra extends BaseFrameXlvFragment {

    private int position;
    PublishPostAdapter adapter;

    private View footerView;

    public static PublishFra newInstance(
            int position, boolean isSelf, String userId) {
        PublishFra fragment = new PublishFra();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putBoolean("is_self", isSelf);
        b.putString("userId", userId);
        fragment.setArguments(b);
        return fragment;
    }

    private void adjustTipViewMargin() {
        ViewGroup.MarginLayoutParams tipViewParams =
                (ViewGroup.MarginLayoutParams)
                        getFrameTipView().getLayoutParams();
        // Moves the empty and failure tip 120dp up from the bottom, clear of the 60dp footer.
        tipViewParams.bottomMargin = DimenUtils.dpToPx(120.0F);
        getFrameTipView().setLayoutParams(tipViewParams);
    }

    protected List<?> getPublishPostList(
            PublishPost data) {
        return data.getList();
    }

    @Override
    protected void onPostAdded(PostInfo post) {
        // Unlike FavoriteFra, a new post is kept even before the first load: with no list yet, a
        // one-item list is created and given to the adapter.
        if (adapter.getItems() != null) {
            adapter.getItems().add(0, post);
        } else {
            ArrayList<PostInfo> posts = new ArrayList<PostInfo>();
            posts.add(post);
            adapter.setItems(posts);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostRemoved(PostInfo post) {
        // Matches by post id and removes only the first match. The break keeps the loop from
        // reading past the shortened list.
        for (int i = 0, size = adapter.getCount(); i < size; i++) {
            if (adapter.getItem(i).getId().equals(post.getId())) {
                adapter.getItems().remove(i);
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
        // The response is cast to PublishPost, which matches the class passed to HttpParams below.
        return getPublishPostList((PublishPost) data);
    }

    @Override
    protected HttpParams getXListViewHttpParams(
            int pageStartIndex, int pageLimit) {
        User user =
                BanTangApp.getUserPrefs().getUser();
        // For the user's own posts it sends mode 1, the access token and "1"; for another user it
        // sends mode 2, the userId argument and "0".
        if (getArguments().getBoolean("is_self", false)) {
            return new HttpParams(ApiRequests.myPostList(pageStartIndex,
                    pageLimit, 1, user.getAccess_token(), "1"),
                    PublishPost.class);
        } else {
            return new HttpParams(ApiRequests.myPostList(pageStartIndex,
                    pageLimit, 2,
                    getArguments().getString("userId"), "0"),
                    PublishPost.class);
        }
    }

    @Override protected void initTitleView() {

    }

    @Override protected void initContentView() {
        getListView().setLoadMoreEnabled(true);
        // Remove the old footer first, because initContentView can run more than once and each run
        // builds a new footer view.
        if (footerView != null) {
            getListView().removeFooterView(footerView);
        }
        footerView = new View(getActivity());
        footerView.setLayoutParams(
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(60.0F)));
        // Only the user's own empty list shows an image; another user's shows just its own text.
        if (getArguments().getBoolean("is_self", false)) {
            setDisabledImageResId(R.drawable.ic_pesonal_empty);
            setDisabledTextResId(R.string.personal_empty_publish);
        } else {
            setDisabledTextResId(
                    R.string.personal_empty_other_publish);
        }
        // Unlike the sibling fragments, the footer is added after the empty-state settings; the
        // result is the same, because those settings don't touch the list.
        getListView().addFooterView(footerView);
    }

    @Override protected void initData() {
        getListView().setAdapter(adapter);
        getListView().setLoadMoreEnabled(true);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");

        // The adapter is created in onCreate so it exists when initData attaches it and when
        // broadcasts arrive.
        adapter = new PublishPostAdapter();
        adapter.setItemViewListener(
                new PublishItemClickListener(PublishFra.this));
    }

    @Override public void onResume() {
        super.onResume();
        // AppConfig.reloadMyPosts acts as a one-shot flag here. When set, the list reloads on resume
        // and the flag is cleared, so the reload happens once.
        if (AppConfig.reloadMyPosts) {
            // Runs a plain refresh, not the refresh-and-cache path used for the first load in
            // onViewCreated.
            executeFrameRefresh();
            AppConfig.reloadMyPosts = false;
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up and auto-scroll refresh turned off before the first load starts.
        setContentListView();
        setAutoScrollRefresh(false);
        executeFrameRefreshAndCache();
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

    /**
     * The tip view is moved first, so the failure message appears at the raised position.
     */
    @Override protected void showFailed(int failCode, String failMsg) {
        adjustTipViewMargin();
        super.showFailed(failCode, failMsg);
    }
}
