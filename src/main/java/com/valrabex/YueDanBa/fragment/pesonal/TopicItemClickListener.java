/*
 * Opens the topic detail screen for a tapped row and starts it for a result under the fragment's
 * request code. It tells the screen whether the signed-in user already likes that topic, according
 * to the local action store.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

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

    @Override
    public void onItemClick(int position, View convertView) {
        // Requires a signed-in user, since the user is dereferenced without a null check.
        String userId = BanTangApp.getUserPrefs().getUser().getUser_id();
        Topic topic = fragment.adapter.getItem(position);
        // A TopicInfo carrying just the id is built for the action store lookup and the launch.
        TopicInfo entity = new TopicInfo();
        entity.setId(topic.getId());

        int relation = BanTangApp.getActionStore().getTopicState(userId, entity);
        boolean isLove = relation == ActionStore.STATE_LIKED;
        // Sent as a string flag, "1" when the topic is liked and "0" otherwise.
        String islike = isLove ? "1" : "0";

        fragment.onUmengEvent("click_SearchResult_Theme");
        TopicInfoAct.startForResult(fragment.getActivity(), entity.getId(), fragment.requestCode, islike);

    }
}
