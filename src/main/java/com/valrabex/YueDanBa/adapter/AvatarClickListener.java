/*
 * Opens another user's personal center when a liked-by avatar is tapped, passing getU, an empty
 * string and a URL made by joining the topic's avatar host with getA.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;

import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.bean.topic.TopicInfoUserLike;

class AvatarClickListener implements View.OnClickListener {

    final ProductDetailHolder holder;
    final TopicInfoUserLike user;

    AvatarClickListener(ProductDetailHolder holder, TopicInfoUserLike user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the holder's view context to be an Activity; any other context type
        // throws ClassCastException.
        OtherPesonalCenter.start((android.app.Activity) holder.context, user.getU(), "", holder.owner.topic.getUser_avatr_host() + user.getA());
    }
}
