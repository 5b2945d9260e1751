/*
 * Broadcast receiver that passes folder-update broadcasts, with the full intent, to
 * ProductLikesFragment.handleFolderUpdate; intents with any other action are ignored.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.LikeChangeReciver;

/**
 * 专辑数据更新广播接收器.
 */
class LikeFolderChangeReceiver extends LikeChangeReciver {

    final ProductLikesFragment fragment;

    LikeFolderChangeReceiver(ProductLikesFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant keeps a null action from throwing.
        if ("com.valrabex.bantang.like.update.folder".equals(action)) {
            fragment.handleFolderUpdate(intent);
        }
    }

}
