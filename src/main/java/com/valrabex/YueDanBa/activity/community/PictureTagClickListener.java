/*
 * Toggles the tag overlay on one post picture. Each click hides the tags if they are shown and
 * shows them otherwise, passing true to both calls.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.valrabex.YueDanBa.view.pimage.TagFrameView;

class PictureTagClickListener implements View.OnClickListener
{
    final PostDetailHeader header;
    final TagFrameView tagFrame;

    PictureTagClickListener(PostDetailHeader header, TagFrameView tagFrame)
    {
        this.header = header;
        this.tagFrame = tagFrame;
    }

    @Override
    public void onClick(View v)
    {
        if (tagFrame.getTagContainer().isTagsShown())
        {
            tagFrame.getTagContainer().hideTags(true);
        }
        else
        {
            tagFrame.getTagContainer().showTags(true);
        }
    }
}
