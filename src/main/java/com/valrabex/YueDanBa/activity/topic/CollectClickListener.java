/*
 * Handles the collect button in the topic title bar. After a network check it passes the tap to
 * whichever fragment TopicInfoAct holds in contentFragment.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

import com.rentalor.util.SystemUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.R;

class CollectClickListener implements View.OnClickListener {

    /**
     * Read at click time. contentFragment is null until TopicInfoAct has loaded the topic, and
     * instanceof is false for null, so an early tap falls through both checks and does nothing.
     */
    final TopicInfoAct activity;

    CollectClickListener(TopicInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no network a toast is shown and no request is made.
        boolean netUnavi = SystemUtils.isNetworkUnavailable();
        if (netUnavi) {
            ToastUtils.showToast(R.string.toast_network_none);
        }
        else {
            // The action depends on the fragment shown: a topic fragment toggles collect, a
            // single-product fragment toggles like, and any other type does nothing.
            if (activity.contentFragment instanceof TopicInfoFra) {
                ((TopicInfoFra)activity.contentFragment).toggleCollect();
            }
            else if (activity.contentFragment instanceof TopicInfoSingleProductFragment) {
                ((TopicInfoSingleProductFragment)activity.contentFragment).toggleTopicLike();
            }
        }
    }
}
