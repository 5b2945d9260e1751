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
        // The adapter item at this position must be a PostInfo, or the cast throws.
        PostInfo postInfo = (PostInfo) fragment.adapter.getItem(position);
        fragment.onUmengEvent("click_CommodityTag");
        PostInfoAct.start(fragment.getActivity(), postInfo, false, 1);
    }
}
