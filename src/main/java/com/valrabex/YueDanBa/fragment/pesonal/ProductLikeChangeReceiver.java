/*
 * Forwards like and folder broadcasts to the product favorites fragment, one handler per action,
 * ignoring like additions and any unknown action.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.LikeChangeReciver;

class ProductLikeChangeReceiver extends LikeChangeReciver {

    final ProductFra fragment;

    ProductLikeChangeReceiver(ProductFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.valrabex.bantang.like.add")) {

        } else if (intent.getAction().equals("com.valrabex.bantang.like.del")) {

            fragment.onLikeRemoved(intent);
        } else if (intent.getAction().equals("com.valrabex.bantang.like.del.folder")) {

            fragment.onFolderRemoved(intent);
        } else if ("com.valrabex.bantang.like.update.folder".equals(intent.getAction())) {

            fragment.onFolderUpdated(intent);
        } else if ("com.valrabex.bantang.like.add.folder".equals(intent.getAction())) {

            fragment.onFolderAdded(intent);

        }

    }
}
