/*
 * Holder for a user list row. initView finds the avatar, nickname and follow button, wires the row
 * and button clicks, and caches the signed-in user once. onBindItem fills these views from the
 * UserInfo at the current position. The follow button's background has three states: mutual,
 * followed and not followed.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;

final class UserViewHolder extends BaseItemHolder {

    final UserListAdapter adapter;
    private AsyncImageView avatar;
    private TextView       nickname, followButton;
    /**
     * The signed-in user, read from the app's user prefs the first time initView runs and then
     * kept for this holder's life.
     */
    private User           currentUser;

    UserViewHolder(UserListAdapter adapter){

        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_user;
    }

    @Override
    public void initView(View view) {
        view.setOnClickListener(new UserCardClickListener(this));
        if ( null == currentUser ) {
            currentUser = BanTangApp.getUserPrefs().getUser();
        }
        avatar = (AsyncImageView) view.findViewById(R.id.aivAvatar);
        avatar.setCustomDrawable(true);
        nickname = (TextView) view.findViewById(R.id.tvNickname);
        followButton = (TextView) view.findViewById(R.id.tvFollow);

        followButton.setOnClickListener(new UserFollowClickListener(this));
        view.setOnClickListener(new UserRowClickListener(this));
    }

    @Override
    public void onBindItem() {
        // Any exception while binding, such as with a null item, ends binding at that point and
        // leaves the remaining views as they were.
        try {
            UserInfo item = adapter.getItem(position);
            // Hides the follow button on the signed-in user's own row; with no current user or
            // user id it stays visible.
            if ( null != currentUser && null != currentUser.getUser_id() && currentUser.getUser_id().equals(item.getUser_id())) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            avatar.loadUrlSyncWithSize(item.getAvatar(), R.drawable.ic_default_avatar_circle);
            nickname.setText(item.getNickname());
            // 互相关注
            if ( item.isBothAttention() ) {
                followButton.setBackgroundResource(R.drawable.selecter_normal_both_follow);
            } else {
                // 已关注
                if ( "1".equals(item.getAttention_type()) ) {
                    followButton.setBackgroundResource(R.drawable.selecter_normal_followed) ;
                } else{
                    followButton.setBackgroundResource(R.drawable.selecter_normal_follow) ;
                }
            }


        } catch (Exception e) {

        }
    }


}
