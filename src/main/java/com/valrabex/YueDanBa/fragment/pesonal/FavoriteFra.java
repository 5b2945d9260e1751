/*
 * Shows a paged list of the posts a user has liked, either the signed-in user's own or another
 * user's, chosen by the is_self argument. newInstance stores position, is_self and userId as
 * arguments. onCreate builds the adapter, and onViewCreated sets up the list and starts the first
 * load. Requests are built in getXListViewHttpParams, and each LikePost response is unpacked
 * through getListOnInvalidateContent. Like-change broadcasts from the base class keep the list in
 * step: a new like is inserted at the top, and a removed like is dropped by post id.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.rentalor.util.DimenUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.personal.FavoritePostAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.pesonal.LikePost;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public class FavoriteFra extends BaseFrameXlvFragment {

    private int position;
    FavoritePostAdapter adapter;
    private View footerView;

    /**
     * Arguments must be set here, because initContentView, onCreate and getXListViewHttpParams all
     * read them with getArguments().
     */
    public static FavoriteFra newInstance(
            int position, boolean isSelf, String userId) {
        FavoriteFra fragment = new FavoriteFra();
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
        // Moves the empty and failure tip 120dp up from the bottom, so it stays visible above the
        // 60dp footer and the surrounding layout.
        tipViewParams.bottomMargin = DimenUtils.dpToPx(120.0F);
        getFrameTipView().setLayoutParams(tipViewParams);
    }

    protected List<?> getLikePostList(LikePost data) {
        return data.getLike_post();
    }

    @Override
    protected void onLikeAdded(PostInfo post) {
        // When the adapter has no list yet, the new like is not stored; only a redraw is
        // requested.
        if (adapter.getItems() != null) {
            adapter.getItems().add(0, post);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLikeRemoved(PostInfo post) {
        // Matches by post id and removes only the first match. The break stops the loop right
        // after removal, so the shrinking list never shifts an index that is read later.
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
        // The response is cast to LikePost, matching the class passed to HttpParams below; the
        // list shown is its like_post field.
        return getLikePostList((LikePost) data);
    }

    @Override
    protected HttpParams getXListViewHttpParams(
            int pageStartIndex, int pageLimit) {
        User user =
                BanTangApp.getUserPrefs().getUser();
        // For the user's own likes the request sends mode 1 with the access token. For another
        // user it sends mode 2 with the userId argument, so the stored user is not needed in that
        // branch.
        if (getArguments().getBoolean("is_self", false)) {
            return new HttpParams(ApiRequests.myLikePost(pageStartIndex,
                    pageLimit, 1, user.getAccess_token()),
                    LikePost.class);
        } else {
            return new HttpParams(ApiRequests.myLikePost(pageStartIndex,
                    pageLimit, 2,
                    getArguments().getString("userId")),
                    LikePost.class);
        }
    }

    @Override protected void initTitleView() {

    }

    @Override protected void initContentView() {
        // initContentView can run more than once, so the old spacer footer is removed first;
        // otherwise each call would add another 60dp footer.
        if (footerView != null) {
            getListView().removeFooterView(footerView);
        }
        footerView = new View(getActivity());
        footerView.setLayoutParams(
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(60.0F)));
        getListView().addFooterView(footerView);
        // Only the user's own empty list gets an image; another user's empty list shows only its
        // own text.
        if (getArguments().getBoolean("is_self", false)) {
            setDisabledImageResId(R.drawable.ic_pesonal_empty);
            setDisabledTextResId(R.string.personal_empty_msg);
        } else {
            setDisabledTextResId(
                    R.string.personal_empty_other_favorite);
        }
    }

    @Override protected void initData() {
        // The adapter comes from onCreate, so it must have run before initData attaches it.
        getListView().setAdapter(adapter);
        getListView().setLoadMoreEnabled(true);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // position is read from the arguments but not used anywhere else in this class.
        position = getArguments().getInt("position");

        adapter = new FavoritePostAdapter();
        // Item clicks go to FavoriteItemClickListener, which is given this fragment and can reach
        // the package-private adapter.
        adapter.setItemViewListener(
                new FavoriteItemClickListener(FavoriteFra.this));
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setContentListView();
        setAutoScrollRefresh(false);
        // Turns off auto-scroll refresh, then loads the first page through the base class's
        // refresh-and-cache path.
        executeFrameRefreshAndCache();
    }

    @Override protected void showContentDisable() {
        adjustTipViewMargin();
        super.showContentDisable();
    }

    /**
     * Left empty, so no loading state is drawn while a request runs.
     */
    @Override protected void showLoading() {
    }

    @Override protected void showFailed(int failCode, String failMsg) {
        adjustTipViewMargin();
        super.showFailed(failCode, failMsg);
    }
}
