/*
 * Routes data-change broadcasts to a list fragment by comparing the intent's action against fixed
 * action strings and calling the matching fragment handler. The whole intent is passed on so the
 * handler can read its extras.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.receiver.DataChangeReciver;

class FragmentDataChangeReceiver extends DataChangeReciver {

    final BaseFrameXlvFragment fragment;

    FragmentDataChangeReceiver(BaseFrameXlvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Like add and like delete actions are matched but do nothing here, and an action that
        // matches none of the strings is dropped. The intent must carry an action, since
        // getAction() is called on it directly.
        if (intent.getAction().equals("com.valrabex.bantang.like.add") || intent.getAction().equals("com.valrabex.bantang.like.del")) {

        } else if (intent.getAction().equals("com.valrabex.bantang.like.del.folder")) {

            fragment.handleFolderRemoved(intent);

        } else if (intent.getAction().equals("com.valrabex.bantang.like.update.folder")) {

            fragment.handleFolderAdded(intent);

        } else if (intent.getAction().equals("com.valrabex.bantang.post.add")) {

            fragment.handlePostAdded(intent);

        } else if (intent.getAction().equals("com.valrabex.bantang.post.del")) {

            fragment.handlePostRemoved(intent);

        } else if (intent.getAction().equals("com.valrabex.bantang.post.addlike")) {

            fragment.handleLikeAdded(intent);

        } else if (intent.getAction().equals("com.valrabex.bantang.post.dellike")) {

            fragment.handleLikeRemoved(intent);

        }
    }
}
