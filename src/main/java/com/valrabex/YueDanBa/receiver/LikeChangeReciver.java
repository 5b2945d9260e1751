package com.valrabex.YueDanBa.receiver;

import android.content.BroadcastReceiver;

/**
 * Base of the receivers for the in-app broadcasts of like and folder changes.
 */
public abstract class LikeChangeReciver extends BroadcastReceiver {
}
