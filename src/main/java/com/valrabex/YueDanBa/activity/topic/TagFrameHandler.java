/*
 * Flashes the tags of each TagFrameView in the list carried in msg.obj.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.os.Handler;
import android.os.Message;

import com.valrabex.YueDanBa.view.pimage.TagFrameView;

import java.util.List;

class TagFrameHandler extends Handler {
    final TopicInfoFra fragment;
    
    TagFrameHandler(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 and arg2 hold the visible range at the time the message was sent; if scrolling has
        // moved it, for example sent as 2..6 but now 3..7, nothing flashes.
        if (msg.arg1 == fragment.firstVisibleIndex && msg.arg2 == fragment.lastVisibleIndex) {
            List<TagFrameView> tagFrameViews = (List<TagFrameView>) msg.obj;
            for (int i = 0; i < tagFrameViews.size(); i++) {
                TagFrameView item = tagFrameViews.get(i);
                item.flashTags();
            }
        }
    }
}
