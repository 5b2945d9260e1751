/*
 * Switches a post header's product links between collapsed and expanded. It keeps the header's
 * expanded flag, label text and arrow icon in step, and collapsing hides every row except the
 * first.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.helper.TextDrawables;

class ShowMoreClickListener implements View.OnClickListener
{
    final PostDetailHeader header;

    ShowMoreClickListener(PostDetailHeader header)
    {
        this.header = header;
    }

    @Override
    public void onClick(View v)
    {
        // expanded starts false, so the first click expands the list.
        if(header.expanded) {
            header.showMoreView.setText("查看更多购买链接");
            TextDrawables.setBottomDrawable(header.showMoreView, R.drawable.ic_post_info_down_arraw);
            header.hideProductLinks();
            header.expanded = false;
        } else {
            header.showMoreView.setText("收起");
            TextDrawables.setTopDrawable(header.showMoreView, R.drawable.ic_post_info_up_arraw);
            header.showProductLinks();
            header.expanded = true;
        }
    }
}
