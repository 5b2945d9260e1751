package com.valrabex.YueDanBa.receiver;

import android.content.BroadcastReceiver;

/**
 * Base of the receivers for the in-app broadcasts of login, logout and user info changes.
 */
public abstract class UserLoginReciver extends BroadcastReceiver {
}
