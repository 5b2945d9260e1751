/*
 * Binds one author row with avatar, name, flag icon and toggle. The toggle's listener stores the
 * choice on the Author item and refreshes the list, after which onBindItem redraws the flag from
 * that stored state.
 */
package com.valrabex.YueDanBa.adapter.pick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.Author;

final class AuthorViewHolder extends BaseItemHolder {

    private ToggleButton   checkBox;
    private AsyncImageView avatarView;
    private ImageView      flagView;
    private TextView       nameView;

    final AuthorAdapter adapter;

    AuthorViewHolder(AuthorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_user;
    }

    @Override
    public void initView(View view) {
        avatarView = (AsyncImageView) view.findViewById(R.id.asyAvater);
        avatarView.setCustomDrawable(true);
        flagView = (ImageView) view.findViewById(R.id.ivFlag);
        nameView = (TextView) view.findViewById(R.id.tvName);
        checkBox = (ToggleButton) view.findViewById(R.id.tbCheck);
        // The listener reads position at click time, so one listener serves whatever author the
        // recycled row holds.
        checkBox.setOnCheckedChangeListener(new AuthorCheckListener(this));
    }

    @Override
    public void onBindItem() {
        Author item = adapter.getItem(position);
        avatarView.loadUrlSyncWithSize(item.getAvatar(), R.drawable.ic_default_avatar_circle);
        // Selection outranks the official badge: a checked official author shows the select icon;
        // the badge needs an is_official value of exactly "1"; others get no icon.
        if (item.isCheck()) {
            flagView.setImageResource(R.drawable.ic_recommend_select);
        } else if ("1".equals(item.getIs_official())) {
            flagView.setImageResource(R.drawable.ic_recommend_v);
        } else {
            flagView.setImageDrawable(null);
        }
        nameView.setText(item.getNickname());
        // If the state changes, CompoundButton calls the listener set in initView, which stores
        // the value and refreshes the list again.
        checkBox.setChecked(item.isCheck());
    }
}
