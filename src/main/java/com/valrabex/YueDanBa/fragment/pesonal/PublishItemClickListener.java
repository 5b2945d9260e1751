/*
 * Opens the post detail screen for a tapped row in the published-posts list after logging an
 * analytics event.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.community.PostInfoAct;
import com.valrabex.YueDanBa.bean.community.PostInfo;

class PublishItemClickListener implements AdapterListener {

    final PublishFra fragment;

    PublishItemClickListener(PublishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View convertView) {
        PostInfo postInfo = fragment.adapter.getItem(position);

        fragment.onUmengEvent("click_CommodityTag");
        // Both branches start the detail screen with the same arguments, so the is_self flag does
        // not change the outcome.
        if (fragment.getArguments().getBoolean("is_self", false)) {
            PostInfoAct.start(fragment.getActivity(), postInfo, false, 1);
        } else {
            PostInfoAct.start(fragment.getActivity(), postInfo, false, 1);
        }

    }

}
