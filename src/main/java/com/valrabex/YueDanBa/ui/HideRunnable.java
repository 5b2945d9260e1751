/*
 * Delayed task that starts the text toast's exit animation of its stored type, unless the activity
 * is finishing.
 */
package com.valrabex.YueDanBa.ui;

class HideRunnable implements Runnable {

    final TextToast toast;

    HideRunnable(TextToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (!toast.isActivityFinishing()) {
            toast.playAnimation(toast.type);
        }
    }
}
