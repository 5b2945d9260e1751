/*
 * Checks one second after launch whether the ad bitmap is ready. If so, it fades the ad in. If
 * not, it posts a final jump one second later.
 */
package com.valrabex.YueDanBa.activity.launcher;

class SplashWaitRunnable implements Runnable {

    final SplashActivity activity;

    SplashWaitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            if (activity.adReady) {
                activity.showAdAnimation();
            } else {
                activity.adContainer.postDelayed(new SplashRetryRunnable(this), 1000);
            }
        }
    }

}
