package com.valrabex.YueDanBa.helper;

import com.valrabex.YueDanBa.dialog.MessageImageDialog;

final class DismissLoadingTask implements Runnable {

    final MessageImageDialog d;

    DismissLoadingTask(MessageImageDialog d) {
        this.d = d;
    }

    @Override
    public void run() {
        try {
            d.dismiss();
        } catch (Exception e) {
        }
    }
}
