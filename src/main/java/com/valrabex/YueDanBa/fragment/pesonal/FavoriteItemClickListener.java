/*
 * Opens the post detail screen for a tapped row in the favorites list, after logging an analytics
 * event through the fragment.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.community.PostInfoAct;
import com.valrabex.YueDanBa.bean.community.PostInfo;

class FavoriteItemClickListener implements AdapterListener {

    final FavoriteFra fragment;

    FavoriteItemClickListener(FavoriteFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View convertView) {
        // The post is looked up by the row position the adapter reports.
        PostInfo postInfo = fragment.adapter.getItem(position);
        fragment.onUmengEvent("click_CommodityTag");
        PostInfoAct.start(fragment.getActivity(), postInfo, false, 1);
    }
}
