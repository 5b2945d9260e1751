/*
 * Binds one row of the flat invite-friends list: avatar, nickname and a follow-state background.
 * The holder is its own click listener for the whole row and the follow-state view, and forwards
 * both with the current position to dispatchItemView, so the receiver tells them apart by the view
 * passed.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.helper.FriendFollowUtil;

final class InviteFriendViewHolder extends BaseItemHolder implements View.OnClickListener {

    private AsyncImageView avatarImage;
    private TextView nameText;
    private View followStateView;
    final InviteFriendAdapter adapter;

    InviteFriendViewHolder(InviteFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_community_friends_invite_user_item;
    }

    @Override
    public void initView(View convertView) {
        convertView.setOnClickListener(this);
        avatarImage = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        avatarImage.setCustomDrawable(true);
        nameText = (TextView) convertView.findViewById(R.id.tvName);
        followStateView = convertView.findViewById(R.id.vFollowState);
        followStateView.setOnClickListener(this);
    }

    @Override
    public void onBindItem() {
        InviteFriend item = adapter.getItem(position);

        avatarImage.loadUrlSyncWithSize(item.getAvatar(), R.drawable.ic_default_avatar_circle);
        nameText.setText(item.getNickname());
        // The background comes from the friend's attention type through FriendFollowUtil, the same
        // helper the type 2 groups of the expandable list use.
        FriendFollowUtil.applyFollowBackground(item.getAttention_type(), followStateView);
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchItemView(position, v);
    }
}
