/*
 * Opens another user's personal center when an author row in the fragment's like list is clicked,
 * looking up the author by position in the fragment's likeAdapter.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.bean.community.Author;

class AuthorItemClickListener implements AdapterListener {
    final TopicInfoPeasonalLikeAct.PeasonalLikeFragment fragment;

    AuthorItemClickListener(TopicInfoPeasonalLikeAct.PeasonalLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View v) {
        Author item = fragment.likeAdapter.getItem(position);
        // Every view id falls to the default branch, so any clicked child opens the author's page
        // with their id, name and avatar.
        switch (v.getId()) {
            default: {
                OtherPesonalCenter.start(fragment.getActivity(), item.getUser_id(), item.getUsername(), item.getAvatar());
                break;
            }
        }
    }
}
