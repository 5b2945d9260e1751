/*
 * List adapter for comments: each row gets a CommentViewHolder that holds this adapter, reads its
 * Comments item here and reports taps back through it.
 */
package com.valrabex.YueDanBa.adapter.community;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.bean.community.Comments;

/**
 * 评论adapter
 */
public class CommentAdapter extends ListItemAdapter<Comments> {
    private int selectedIndex = -1;

    @Override
    protected ItemHolder createHolder(int type) {
        return new CommentViewHolder(this);
    }

}
