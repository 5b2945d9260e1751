/*
 * Broadcast receiver that CommunityFra registers for login. It reaches into the fragment's
 * choiceTab to post a FollowTabSelectTask on the main thread.
 */
package com.valrabex.YueDanBa.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommunityLoginReceiver extends BroadcastReceiver {
    final CommunityFra fragment;

    CommunityLoginReceiver(CommunityFra fra) {
        this.fragment = fra;
    }

    @Override
    public void onReceive(Context cxt, Intent intent) {
        // Skipped while the activity is finishing. Otherwise the follow tab is selected 200 ms
        // later.
        if (!this.fragment.isActivityFinishing()) {
            this.fragment.choiceTab.postDelayed(new FollowTabSelectTask(this), 200L);
        }
    }
}
