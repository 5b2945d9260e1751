/*
 * Opens the post list for a tapped topic tag. The tapped text is matched against the names of the
 * tags the row was bound with; the first equal name supplies the id, which stays empty when
 * nothing matches. A click event is logged before PostInfoList.start receives the holder's
 * context, the text and the id.
 */
package com.valrabex.YueDanBa.adapter.community;

import com.rentalor.view.OnTagClickListener;
import com.valrabex.YueDanBa.activity.community.PostInfoList;
import com.valrabex.YueDanBa.bean.community.Tag;
import com.valrabex.lib.log.AppLog;

import java.util.List;

class TopicTagClickListener implements OnTagClickListener {
    final PostViewHolder holder;
    final List<Tag> tags;

    TopicTagClickListener(PostViewHolder holder, List<Tag> tags) {
        this.holder = holder;
        this.tags = tags;
    }

    @Override
    public void onTagClick(String text) {
        String tId = "";
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            if (text.equals(tag.getName())) {
                tId = tag.getId();
                break;
            }
        }
        AppLog.onEvent(holder.tag.getContext(), "click_Community_TopicLink ");
        PostInfoList.start(holder.context, text , tId);
    }
}
