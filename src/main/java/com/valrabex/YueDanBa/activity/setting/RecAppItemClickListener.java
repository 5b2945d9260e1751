/*
 * Opens the clicked recommended app's link in BrowserActivity with the app name as title. Unlike
 * RecommendClickListener, it has no .apk case.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.bean.setting.Recommend;

class RecAppItemClickListener implements AdapterListener {

    final RecAppAct activity;

    RecAppItemClickListener(RecAppAct activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchItemView(int position, View v) {
        Recommend recommend = activity.adapter.getItem(position);
        // A null item leaves the click without effect.
        if(recommend != null){
            BrowserActivity.startActivity(activity, recommend.getLink(), recommend.getAppname());
        }
    }
}
