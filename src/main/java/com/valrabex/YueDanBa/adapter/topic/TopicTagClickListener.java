/*
 * Maps a tapped tag name back to its id and opens the post list for that tag. It scans the post's
 * Tag list for the first tag with a matching name; if none matches, the id stays an empty string.
 * It logs a click event before starting the screen with the holder's context.
 */
package com.valrabex.YueDanBa.adapter.topic;

import com.rentalor.view.OnTagClickListener;
import com.valrabex.YueDanBa.activity.community.PostInfoList;
import com.valrabex.YueDanBa.bean.community.Tag;
import com.valrabex.lib.log.AppLog;

import java.util.List;

class TopicTagClickListener implements OnTagClickListener
{
	final TopicPostHolder holder;
	final List<Tag> tags;

	TopicTagClickListener(TopicPostHolder holder, List<Tag> tags)
	{
		this.holder = holder;
		this.tags = tags;
	}

	@Override
	public void onTagClick(String tag)
	{
		String tagId = "";
		// With duplicate names, the first match's id wins.
		for(int i = 0; i < tags.size(); i++)
		{
			Tag tempTag = tags.get(i);
			if(tag.equals(tempTag.getName()))
			{
				tagId = tempTag.getId();
				break;
			}
		}
		AppLog.onEvent(holder.tagGroup.getContext(), "click_Community_TopicLink ");
		PostInfoList.start(holder.context, tag, tagId);
	}
}
