/*
 * Link span placed over the special-event text in the topic header; a tap opens the in-app browser
 * with the event's product URL and message, using the header's activity to launch it.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.bean.topic.TopicInfoSpecialEvent;
import com.valrabex.YueDanBa.view.PlainLinkSpan;

class SpecialEventLinkSpan extends PlainLinkSpan {
    final TopicHeaderView header;
    final TopicInfoSpecialEvent event;
    
    SpecialEventLinkSpan(TopicHeaderView header, String s, TopicInfoSpecialEvent event) {
        super(s);
        this.header = header;
        this.event = event;
    }
    
    @Override
    public void onClick(View widget) {
        BrowserActivity.startActivity(header.getActivity(), event.getProduct_url(), event.getMessage());
    }
}
