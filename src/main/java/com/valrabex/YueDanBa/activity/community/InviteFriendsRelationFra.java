/*
 * Shows friend groups that come from a BackgroundLoader rather than an HTTP request.
 * onActivityCreated builds an ExpandableListView and starts the loader. invalidateContent keeps
 * the full list in friends and displays a filtered copy. search runs that filter again over the
 * kept list with a new keyword. Subclasses choose the loader and what invite does with a tapped
 * friend.
 */
package com.valrabex.YueDanBa.activity.community;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.rentalor.adapter.ChildViewListener;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.YueDanBa.adapter.community.InviteFriendGroupAdapter;
import com.valrabex.YueDanBa.api.loader.BackgroundLoader;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends of another account (phone contacts, Weibo) in groups, loaded by a BackgroundLoader and
 * filtered by the title search box.
 */
abstract class InviteFriendsRelationFra extends BtHttpFrameVFragment<List<InviteFriendPkg>> implements ChildViewListener {

    /** The running load; the loader listener clears it. */
    BackgroundLoader loadTask;
    private InviteFriendGroupAdapter adapter;
    private ExpandableListView listView;
    private List<InviteFriendPkg> friends;
    /**
     * Starts empty, and an empty keyword matches every non-null nickname.
     */
    private String keyword = "";

    /** Starts the load, reporting to the listener of the screen. */
    abstract BackgroundLoader startLoader();

    abstract void invite(InviteFriend friend);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = new ExpandableListView(getActivity());
        listView.setGroupIndicator(null);
        setContentView(listView);
        setDisabledTextResId(R.string.invite_empty);
        // The handle is kept so a retry does not start a second load and onDestroy can cancel it.
        loadTask = startLoader();
    }

    @Override
    protected void initData() {
        adapter = new InviteFriendGroupAdapter();
        adapter.setChildViewListener(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        listView.setAdapter(adapter);
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        // No HTTP request is made, because the content comes from the loader.
        return null;
    }

    @Override
    protected void onTipViewClick() {
        // A retry starts a new load only when none is running.
        if (loadTask == null) {
            loadTask = startLoader();
        }
    }

    @Override
    protected boolean invalidateContent(List<InviteFriendPkg> content) {
        friends = content;
        List<InviteFriendPkg> shown = new ArrayList<InviteFriendPkg>();
        for (InviteFriendPkg pkg : content) {
            // Each group is copied with only its matching friends. Matching is case-sensitive, and
            // friends without a nickname are never shown. Example: the keyword "an" over [Dan,
            // Anna] and [Bo] shows one group holding only Dan, since "Anna" contains "An" but not
            // "an", and drops the other group.
            InviteFriendPkg matched = new InviteFriendPkg(pkg.getType());
            for (InviteFriend friend : pkg) {
                if (friend.getNickname() != null && friend.getNickname().contains(keyword)) {
                    matched.add(friend);
                }
            }
            if (!matched.isEmpty()) {
                shown.add(matched);
            }
        }
        adapter.setGroups(shown);
        adapter.notifyDataSetChanged();
        // Every shown group is expanded after each filter, so the results are visible without
        // tapping.
        for (int i = 0; i < shown.size(); i++) {
            listView.expandGroup(i);
        }
        // Returns false when no friend matches, which includes an empty load.
        return !shown.isEmpty();
    }

    /** Shows the friends whose name holds keyword. */
    void search(String keyword) {
        this.keyword = keyword;
        // Before the first load friends is null, so only the keyword is stored, and the next
        // invalidateContent applies it.
        if (friends != null) {
            switchContentOnFrameRefresh(friends);
        }
    }

    @Override
    public void onChildView(int groupPosition, int childPosition, View view) {
        // Only a tap on the follow-state view invites. Other child views are ignored here.
        if (view.getId() == R.id.vFollowState) {
            invite(adapter.getChild(groupPosition, childPosition));
        }
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            // Cancels a load that is still running, so its result does not arrive after the
            // fragment is gone.
            loadTask.cancel();
        }
        super.onDestroy();
    }
}
