/*
 * Runnable that fires the image toast's dismiss callback when run, and skips it when no callback
 * is set.
 */
package com.valrabex.YueDanBa.ui;

class CallbackRunnable implements Runnable {

    final ImageToast toast;

    CallbackRunnable(ImageToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast.callback != null) {
            toast.callback.onDismiss();
        }
    }
}
