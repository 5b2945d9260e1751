/*
 * Login-broadcast receiver: reloads the fragment's sign-in record unless the host activity is
 * finishing.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SignInReceiver extends BroadcastReceiver {
    final SignInFra signInFragment;

    SignInReceiver(SignInFra fra) {
        super();
        signInFragment = fra;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!signInFragment.isActivityFinishing()) {
            signInFragment.refresh();
        }
    }
}
