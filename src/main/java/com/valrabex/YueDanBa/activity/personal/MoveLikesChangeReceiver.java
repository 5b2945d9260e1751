/*
 * Forwards folder-update broadcasts to the fragment held by MoveLikesProductAct; other actions are
 * ignored.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.LikeChangeReciver;

class MoveLikesChangeReceiver extends LikeChangeReciver{

    final MoveLikesProductAct act;

    MoveLikesChangeReceiver(MoveLikesProductAct act){
        this.act=act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.valrabex.bantang.like.update.folder".equals(action)) {
            // act.fragment is read at delivery time, so it must be set before a matching broadcast
            // arrives.
            act.fragment.handleFolderUpdate(intent);
        }
    }
}
