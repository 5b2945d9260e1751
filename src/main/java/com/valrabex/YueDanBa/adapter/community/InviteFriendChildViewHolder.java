/*
 * Binds one friend row inside a group of the expandable invite list, picking the row's
 * follow-state look from its group's type. The avatar, name and follow-state view share this
 * holder as their click listener, which forwards to dispatchChildView with the current group and
 * child positions, so the receiver tells the three apart by the view passed.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseChildItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;
import com.valrabex.YueDanBa.helper.FriendFollowUtil;

final class InviteFriendChildViewHolder extends BaseChildItemHolder implements View.OnClickListener {

    private AsyncImageView avatarImage;
    private TextView nameText;
    private View followStateView;
    final InviteFriendGroupAdapter adapter;

    InviteFriendChildViewHolder(InviteFriendGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.act_community_invite_friends_relation_item_child;
    }

    @Override
    public void initChildView(View convertView) {

        avatarImage = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        avatarImage.setCustomDrawable(true);
        avatarImage.setOnClickListener(this);
        nameText = (TextView) convertView.findViewById(R.id.tvName);
        nameText.setOnClickListener(this);
        followStateView = convertView.findViewById(R.id.vFollowState);
        followStateView.setOnClickListener(this);
    }

    @Override
    public void onBindChild() {
        InviteFriendPkg group = adapter.getGroupItem(groupPosition);
        InviteFriend child = adapter.getChild(groupPosition, childPosition);

        // A friend without an avatar URL gets the phone-contact placeholder instead of the round
        // default avatar.
        if (StringUtils.isEmpty(child.getAvatar())) {
            avatarImage.loadUrlSyncWithSize(null, R.drawable.ic_default_avatar_phone_contact);
        } else {
            avatarImage.loadUrlSyncWithSize(child.getAvatar(), R.drawable.ic_default_avatar_circle);
        }

        nameText.setText(child.getNickname());

        // Type 1 groups show the invite background, type 2 groups get a background chosen from the
        // friend's attention type, and any other type clears it so a reused view keeps no stale
        // image.
        if (group.getType() == 1) {
            followStateView.setBackgroundResource(R.drawable.ic_community_invite_friend_invite);
        } else if (group.getType() == 2) {
            FriendFollowUtil.applyFollowBackground(child.getAttention_type(), followStateView);
        } else {
            followStateView.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchChildView(groupPosition, childPosition, v);
    }


}
