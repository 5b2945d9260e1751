/*
 * Hosts a paged user list whose request is built by the activity: the fragment's paging calls go
 * to createHttpParams, which subclasses override, and each response page is read as a FollowList.
 * The fragment's item listener triggers follow and unfollow requests for a row's user, and each
 * request gets its own callback holding that user.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.os.Bundle;

import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.adapter.personal.UserListAdapter;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.FollowList;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public abstract class BaseUserListAct extends JzydFragmentActivity {

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(BaseUserListFra.class.getName());
    }

    /**
     * Called by the fragment for every page; subclasses return the request for their own list, and
     * this base returns no request.
     */
    public HttpParams createHttpParams(int page, int limit) {
        return null;
    }

    public static class BaseUserListFra extends BtHttpFrameXlvFragment {
        UserListAdapter adapter;

        // Static bridge so the item listener can reach the private follow request.
        static void requestFollow(BaseUserListFra fra, UserInfo user) {
            fra.followUser(user);
        }

        @Override
        protected HttpParams getXListViewHttpParams(int page, int limit) {
            // The cast requires this fragment to be hosted by a BaseUserListAct.
            return ((BaseUserListAct) getActivity()).createHttpParams(page, limit);
        }

        @Override
        protected List getListOnInvalidateContent(Object content) {
            return extractUserList((FollowList) content);
        }

        protected List<?> extractUserList(FollowList list) {
            return list.getList();
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initContentView() {
        }

        @Override
        protected void initData() {
            // The item listener is created with this fragment so it can reach unfollowUser and
            // requestFollow for the tapped row.
            this.adapter = new UserListAdapter();
            this.adapter.setItemViewListener(new UserListItemListener(this));
            getListView().setAdapter(this.adapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setContentListView();
            // The list view is set up before the cached and fresh loads are started.
            executeFrameCacheAndRefresh();
        }

        @Override
        protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
            // The frame load always asks for the first page, using the frame's start index and
            // page size.
            return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
        }

        final void unfollowUser(UserInfo user) {
            // Follow and unfollow share task id 1; unfollow parses the reply as Result, while
            // follow parses it as a String.
            executeHttpTask(1, CommunityApi.deleteFollow(user.getUser_id()), new UnfollowTaskCallback(this, Result.class, user));
        }

        private void followUser(UserInfo user) {
            executeHttpTask(1, CommunityApi.addFollow(user.getUser_id()), new FollowTaskCallback(this, String.class, user));
        }
    }
}
