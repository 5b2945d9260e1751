/*
 * Broadcast receiver that overrides onReceive to hand every received intent, unchanged, to the
 * home fragment's onLoginChanged, which decides what to do with it.
 */
package com.valrabex.YueDanBa.activity.main;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.UserLoginReciver;

/**
 * Login and logout reload the home feed.
 */
class HomeReceiver extends UserLoginReciver {

    final HomeFra fragment;

    HomeReceiver(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onLoginChanged(intent);
    }
}
