/*
 * Handles a click on one of the recommended-app rows built in SettingAct.showRecommends. Depending
 * on the link, it does nothing, sends a system view intent, or opens the in-app browser.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.bean.setting.Recommend;

class RecommendClickListener implements View.OnClickListener {

    final SettingAct activity;
    final Recommend recommend;

    RecommendClickListener(SettingAct activity, Recommend recommend) {
        this.activity = activity;
        this.recommend = recommend;
    }

    @Override
    public void onClick(View v) {
        // An empty link makes the row do nothing.
        if (StringUtils.isEmpty(recommend.getLink())) {

        } else {
            // The suffix test is case-sensitive: ".../app.apk" goes to ACTION_VIEW for the system
            // to handle, while ".../app.APK" opens in BrowserActivity.
            if (recommend.getLink().endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(recommend.getLink()));
                activity.startActivity(intent);
            } else {
                BrowserActivity.startActivity(activity, recommend.getLink(), recommend.getAppname());
            }
        }
    }
}
