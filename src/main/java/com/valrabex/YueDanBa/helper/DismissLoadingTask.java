/*
 * Closes the loading dialog when its delay ends; any exception thrown by dismiss() is swallowed so
 * the delayed callback never throws.
 */
package com.valrabex.YueDanBa.helper;

import com.valrabex.YueDanBa.dialog.MessageImageDialog;

final class DismissLoadingTask implements Runnable {

    final MessageImageDialog dialog;

    DismissLoadingTask(MessageImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
