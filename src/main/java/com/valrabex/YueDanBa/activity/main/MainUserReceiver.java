/*
 * Hands every broadcast it receives to MainFraAct.onUserChanged with the intent unchanged, so the
 * activity decides by action; it holds the activity, which unregisters it in onDestroy.
 */
package com.valrabex.YueDanBa.activity.main;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.UserLoginReciver;

/**
 * Login, logout and user info changes: the main screen refreshes its "me" tab.
 */
class MainUserReceiver extends UserLoginReciver {
    final MainFraAct activity;

    MainUserReceiver(MainFraAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onUserChanged(intent);
    }
}
