/*
 * Searches users by keyword and shows the first 20 matches. search can be called before this
 * fragment's list exists, so it only stores the keyword, and the created flag decides whether to
 * refresh now or leave it to onActivityCreated. The response reaches the adapter through
 * invalidateContent. Tapping a row opens that user's profile, and tapping its follow button
 * toggles the follow through FriendFollowUtil.
 */
package com.valrabex.YueDanBa.activity.community;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.YueDanBa.adapter.community.InviteFriendAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.helper.FriendFollowUtil;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

/**
 * 搜索用户 (base/search/user): a row opens the profile, its button follows or unfollows.
 */
public class InviteFriendsSearchFra extends BtHttpFrameVFragment<List<InviteFriend>> implements AdapterListener {

    private InviteFriendAdapter adapter;
    private String keyword;
    /**
     * Set to true once onActivityCreated has built the list, and never reset; until then search
     * only stores the keyword.
     */
    private boolean created;

    public static InviteFriendsSearchFra newInstance(Context context) {
        return (InviteFriendsSearchFra) instantiate(context, InviteFriendsSearchFra.class.getName());
    }

    /** Runs now, or once the fragment is shown. */
    void search(String keyword) {
        // Overwritten on each call, so only the latest keyword is ever sent.
        this.keyword = keyword;
        if (created) {
            executeFrameRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(ViewUtils.createListView(getActivity(), R.id.lv));
        setDisabledTextResId(R.string.invite_search_empty);
        created = true;
        // Null means search has not been called yet. An empty string is not null and still
        // triggers a request.
        if (keyword != null) {
            executeFrameRefresh();
        }
    }

    @Override
    protected void initData() {
        adapter = new InviteFriendAdapter();
        adapter.setItemViewListener(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        ListView listView = (ListView) findViewById(R.id.lv);
        listView.setDivider(new ColorDrawable(0xffdedede));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        // Always asks for offset 0 with a limit of 20; later pages are never requested here.
        return new HttpParams(ApiRequests.searchUser(keyword, 0, 20), InviteFriend.class);
    }

    @Override
    protected boolean invalidateContent(List<InviteFriend> content) {
        adapter.setItems(content);
        adapter.notifyDataSetChanged();
        // Returns false when there are no matches, which is the case the invite_search_empty text
        // set above covers.
        return !adapter.isEmpty();
    }

    @Override
    public void onItemViewClick(int position, View view) {
        InviteFriend item = adapter.getItem(position);
        if (item == null) return;
        // Only the follow button toggles following; a tap anywhere else on the row opens the
        // profile.
        if (view.getId() == R.id.vFollowState) {
            FriendFollowUtil.followFriend(item, adapter, getHttpTaskExecuter());
        } else {
            OtherPesonalCenter.start(getActivity(), item.getUser_id(), item.getNickname(), item.getAvatar());
        }
    }
}
