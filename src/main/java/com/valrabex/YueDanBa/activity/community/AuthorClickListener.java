/*
 * Opens another user's personal center when clicked. It passes the header's activity, the author's
 * user id, an empty string and the author's avatar to OtherPesonalCenter.start.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.bean.community.Author;

class AuthorClickListener implements View.OnClickListener
{
    final PostDetailHeader header;
    final Author author;

    AuthorClickListener(PostDetailHeader header, Author author)
    {
        this.header = header;
        this.author = author;
    }

    @Override
    public void onClick(View v)
    {
        OtherPesonalCenter.start(header.getActivity(), author.getUser_id(), "", author.getAvatar());
    }
}
