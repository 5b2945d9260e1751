/*
 * Opens a tapped topic's detail screen and passes whether the current user has liked it. It builds
 * a TopicInfo that carries only the topic id, asks the shared ActionStore for this user's state on
 * it, and maps STATE_LIKED to "1" and every other state to "0". It also logs a click event.
 */
package com.valrabex.YueDanBa.fragment.search;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.topic.TopicInfoAct;
import com.valrabex.YueDanBa.bean.pesonal.Topic;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.common.ActionStore;

class TopicItemClickListener implements AdapterListener {

    final TopicFra fragment;

    TopicItemClickListener(TopicFra fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击时调用
     */
    @Override
    public void onViewClick(int position, View view) {
        fragment.onScrollChanged(view);
        String user_id = BanTangApp.getUserPrefs().getUser().getUser_id();
        // Unlike the product listener there is no null check, so the position must have an item.
        Topic item = fragment.adapter.getItem(position);
        TopicInfo topic = new TopicInfo();
        topic.setId(item.getId());
        String flag = (ActionStore.STATE_LIKED == BanTangApp.getActionStore().getTopicState(user_id, topic)) ? "1" : "0";
        fragment.onUmengEvent("click_SearchResult_Theme");
        // Started for a result with request code 1 and the liked flag.
        TopicInfoAct.startForResult(fragment.getActivity(), topic.getId(), 1, flag);
    }

}
