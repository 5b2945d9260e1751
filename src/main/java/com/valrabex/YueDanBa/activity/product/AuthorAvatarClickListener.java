/*
 * Opens the personal center of a post's author when the avatar is tapped, using the owner view's
 * activity and the user id and avatar of the Author given at construction.
 */
package com.valrabex.YueDanBa.activity.product;

import android.view.View;

import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.bean.community.Author;

class AuthorAvatarClickListener implements View.OnClickListener {
    final ProductInfoHeaderView owner;
    final Author author;

    AuthorAvatarClickListener(ProductInfoHeaderView owner, Author author) {
        this.owner = owner;
        this.author = author;
    }

    @Override
    public void onClick(View view) {
        OtherPesonalCenter.start(this.owner.getActivity(), this.author.getUser_id(), "", this.author.getAvatar());
    }
}
