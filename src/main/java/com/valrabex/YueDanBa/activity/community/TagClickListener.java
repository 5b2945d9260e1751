/*
 * Opens the post list for a tapped topic tag. It looks up the tag's id by name in the list the
 * header built its tags from, logs a click event, then starts PostInfoList with the name and id.
 */
package com.valrabex.YueDanBa.activity.community;

import com.rentalor.view.OnTagClickListener;
import com.valrabex.YueDanBa.bean.community.Tag;
import com.valrabex.lib.log.AppLog;

import java.util.List;

class TagClickListener implements OnTagClickListener
{
    final PostDetailHeader header;
    final List tags;

    TagClickListener(PostDetailHeader header, List tags)
    {
        this.header = header;
        this.tags = tags;
    }

    @Override
    public void onTagClick(String clickTag)
    {
        // Stays empty when no tag has the clicked name; with duplicate names, the first match
        // wins.
        String tagId = "";
        for (int j = 0; j < tags.size(); j++)
        {
            Tag tag = (Tag) tags.get(j);
            if (clickTag.equals(tag.getName()))
            {
                tagId = tag.getId();
                break;
            }
        }
        AppLog.onEvent(header.getActivity(), "click_Community_TopicLink ");
        PostInfoList.start(header.getActivity(), clickTag, tagId);
    }
}
