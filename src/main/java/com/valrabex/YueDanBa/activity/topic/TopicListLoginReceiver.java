/*
 * Tied to one topic list fragment. Every broadcast it receives runs that fragment's
 * executeFrameRefresh, and the intent's action and extras are never read.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.UserLoginReciver;

/**
 * Reloads the topic list after a login or logout.
 */
class TopicListLoginReceiver extends UserLoginReciver {

    final TopicListFra fragment;

    TopicListLoginReceiver(TopicListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.executeFrameRefresh();
    }
}
