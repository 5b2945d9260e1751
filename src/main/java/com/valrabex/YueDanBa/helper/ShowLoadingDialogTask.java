/*
 * Posted 400 ms after a payment succeeds; it shows the dialog with the ic_dialog_comfirm_order
 * image on the callback's activity, and skips it when that activity is already finishing.
 */
package com.valrabex.YueDanBa.helper;

import com.valrabex.YueDanBa.R;

class ShowLoadingDialogTask implements Runnable {

    final TaokeTradeCallback callback;

    ShowLoadingDialogTask(TaokeTradeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.activity.isFinishing())
            ProductBuyHelper.showLoadingDialog(callback.activity, R.drawable.ic_dialog_comfirm_order);
    }
}
