/*
 * Refreshes the message list fragment on any broadcast it receives, whatever the action, but skips
 * the refresh once the fragment's activity is finishing.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息数据广播接收.
 */
class MessageListChangeReceiver extends BroadcastReceiver {

    final MessageListFra fragment;

    MessageListChangeReceiver(MessageListFra fragment){
        this.fragment=fragment;
    }
    @Override
    public void onReceive(Context context, Intent i) {
        if (!fragment.isActivityFinishing()) {
            fragment.refresh();
        }
    }

}
