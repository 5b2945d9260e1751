/*
 * Passes like-delete broadcasts to the topic list, which drops the matching topic; like-add
 * broadcasts and other actions cause no change.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.LikeChangeReciver;

class TopicLikeChangeReceiver extends LikeChangeReciver {

    final TopicFra fragment;

    TopicLikeChangeReceiver(TopicFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry an action, because equals is called on it directly.
        if (intent.getAction().equals("com.valrabex.bantang.like.add")) {

        } else if (intent.getAction().equals("com.valrabex.bantang.like.del")) {

            fragment.removeTopic(intent);
        }
    }
}
