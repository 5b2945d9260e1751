/*
 * Registered against the fragment's activity for one in-app action; on any matching broadcast, it
 * calls executeFrameRefresh on the fragment.
 */
package com.valrabex.YueDanBa.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.receiver.UserLoginReciver;

/**
 * Reloads a personal page when the user's info (nickname, avatar, cover) has changed.
 */
class PersonalInfoReceiver extends UserLoginReciver {

    final BasePersonalFra fragment;
    private Context registeredContext;

    PersonalInfoReceiver(BasePersonalFra fragment) {
        this.fragment = fragment;
    }

    void register() {
        // The activity is kept so that unregister uses the same context, even if the fragment has
        // since lost it.
        registeredContext = fragment.getActivity();
        registeredContext.registerReceiver(this, new IntentFilter(BanTangApp.ACTION_PREFIX + "user.change.info"));
    }

    void unregister() {
        // A second call, or a call before register, does nothing.
        if (registeredContext != null) {
            registeredContext.unregisterReceiver(this);
            registeredContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.executeFrameRefresh();
    }
}
