/*
 * Closes a dialog, then finishes EditInfoAct after a 600 ms pause; any exception from dismiss is
 * ignored so that the activity still finishes.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Dialog;

import com.rentalor.util.ThreadUtils;

/**
 * Dismiss and finish.
 */
class DismissAndFinishRunnable implements Runnable {

    final EditInfoAct act;

    final Dialog dialog;

    DismissAndFinishRunnable(EditInfoAct act,Dialog dialog){
        this.act=act;
        this.dialog=dialog;
    }
    @Override
    public void run() {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
        }
        ThreadUtils.sleep(600L);
        act.finish();
    }
}
