/*
 * Creates one UserViewHolder per row and hands it this adapter, so each holder can reach its list
 * item.
 */
package com.valrabex.YueDanBa.adapter.personal;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;

/**
 * Users (follows or fans), one UserViewHolder row each.
 */
public class UserListAdapter extends ListItemAdapter<UserInfo> {

    @Override
    protected ItemHolder createHolder(int position) {
        return new UserViewHolder(this);
    }
}
