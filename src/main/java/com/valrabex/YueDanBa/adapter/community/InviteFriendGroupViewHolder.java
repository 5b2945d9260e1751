/*
 * Binds a group header of the invite-friends list, which shows only a title chosen from the
 * group's type.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseGroupItemHolder;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;

final class InviteFriendGroupViewHolder extends BaseGroupItemHolder {

    final InviteFriendGroupAdapter adapter;
    private TextView titleText;

    InviteFriendGroupViewHolder(InviteFriendGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.act_community_invite_friends_relation_item_group;
    }

    @Override
    public void initGroupView(View convertView) {
        titleText = (TextView) convertView.findViewById(R.id.tvTitle);
    }

    @Override
    public void onBindGroup(boolean isExpanded) {
        InviteFriendPkg group = adapter.getGroupItem(groupPosition);
        // Types 1 and 2 get their fixed titles; any other type sets an empty string so a reused
        // header does not keep the previous group's title.
        if (group.getType() == 1) {
            titleText.setText("邀请加入约单吧");
        } else if (group.getType() == 2) {
            titleText.setText("已加入约单吧");
        } else {
            titleText.setText("");
        }
    }
}
