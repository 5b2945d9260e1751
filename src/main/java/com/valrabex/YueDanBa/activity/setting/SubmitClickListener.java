/*
 * The title's right text opens the submission page in BrowserActivity, titled 投稿, and records the
 * click event.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.view.View;

import com.valrabex.YueDanBa.activity.web.BrowserActivity;

class SubmitClickListener implements View.OnClickListener {

    final SettingAct activity;

    SubmitClickListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.startActivity(activity, "http://posts.shop.example/tougao.html", "投稿");
        activity.onUmengEvent("click_TOUGAO");
    }
}
