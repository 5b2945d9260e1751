/*
 * Cancel listener that just dismisses whichever dialog was cancelled, for example by the back key.
 */
package com.valrabex.YueDanBa.activity.community;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final PostInfoAct.PostInfoFra fragment;

    DialogCancelListener(PostInfoAct.PostInfoFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
