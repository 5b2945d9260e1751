/*
 * Click handler for user-list rows. A tap on the follow button follows or unfollows according to
 * attention_type; a tap on any other view opens that user's personal center with id, name and
 * avatar.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;

class UserListItemListener implements AdapterListener {
    final BaseUserListAct.BaseUserListFra userListFragment;

    UserListItemListener(BaseUserListAct.BaseUserListFra fra) {
        super();
        userListFragment = fra;
    }

    @Override
    public void onItemClick(int position, View view) {
        UserInfo userInfo = userListFragment.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tvFollow:
                // Type "0" starts a follow, and "1" or "3" starts an unfollow. Any other value
                // sends nothing but still redraws.
                if ("0".equals(userInfo.getAttention_type())) {
                    // 未关注则关注
                    BaseUserListAct.BaseUserListFra.requestFollow(userListFragment, userInfo);
                } else if ("1".equals(userInfo.getAttention_type())
                        || "3".equals(userInfo.getAttention_type())) {
                    // 已关注则取消关注
                    userListFragment.unfollowUser(userInfo);
                }
                // This redraw happens immediately, before the request's callback updates the entry
                // and redraws again.
                userListFragment.adapter.notifyDataSetChanged();
                break;
            default:
                OtherPesonalCenter.start(userListFragment.getActivity(), userInfo.getUser_id(),
                        userInfo.getUsername(), userInfo.getAvatar());
                break;
        }
    }
}
