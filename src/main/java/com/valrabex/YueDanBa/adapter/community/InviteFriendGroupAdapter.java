/*
 * Expandable adapter for the invite-friends screen, with InviteFriendPkg groups and InviteFriend
 * children. Every group gets an InviteFriendGroupViewHolder and every child an
 * InviteFriendChildViewHolder, each holding this adapter to read its item and dispatch clicks.
 */
package com.valrabex.YueDanBa.adapter.community;

import com.rentalor.adapter.ChildItemHolder;
import com.rentalor.adapter.ExpandableItemAdapter;
import com.rentalor.adapter.GroupItemHolder;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;

public class InviteFriendGroupAdapter extends ExpandableItemAdapter<InviteFriendPkg, InviteFriend> {

    @Override
    protected GroupItemHolder createGroupHolder(int groupPosition, boolean isExpanded) {
        return new InviteFriendGroupViewHolder(this);
    }

    @Override
    protected ChildItemHolder createChildHolder(int groupPosition, int childPosition, boolean isLastChild) {
        return new InviteFriendChildViewHolder(this);
    }
}
