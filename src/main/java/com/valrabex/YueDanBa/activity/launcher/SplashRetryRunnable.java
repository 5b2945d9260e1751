/*
 * Runs one second after an ad check that found no bitmap, and jumps without the ad.
 */
package com.valrabex.YueDanBa.activity.launcher;

class SplashRetryRunnable implements Runnable {
    final SplashWaitRunnable waitTask;

    SplashRetryRunnable(SplashWaitRunnable waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        waitTask.activity.jumpTask.run();
    }

}
