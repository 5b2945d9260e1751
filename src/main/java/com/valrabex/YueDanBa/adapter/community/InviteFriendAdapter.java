/*
 * Flat list adapter for invitable friends; each row is an InviteFriendViewHolder that reads its
 * InviteFriend item here and reports taps back through this adapter.
 */
package com.valrabex.YueDanBa.adapter.community;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * 邀请朋友
 */
public class InviteFriendAdapter extends ListItemAdapter<InviteFriend> implements Dimens {
    @Override
    protected ItemHolder createHolder(int type) {
        return new InviteFriendViewHolder(this);
    }
}
