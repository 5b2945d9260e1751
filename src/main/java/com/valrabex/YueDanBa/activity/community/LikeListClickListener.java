/*
 * Click handler that asks the post header to open the list of users who liked this post. The
 * header opens nothing for a post without likers.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.valrabex.YueDanBa.bean.community.PostInfo;

class LikeListClickListener implements View.OnClickListener
{
    final PostDetailHeader header;
    final PostInfo info;

    LikeListClickListener(PostDetailHeader header, PostInfo info)
    {
        this.header = header;
        this.info = info;
    }

    @Override
    public void onClick(View v)
    {
        header.openLikeList(info);
    }
}
