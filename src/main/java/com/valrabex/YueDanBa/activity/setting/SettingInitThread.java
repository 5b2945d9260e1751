/*
 * A worker thread for the settings screen: it runs the activity's cache size calculation and then
 * signals the activity's handler.
 */
package com.valrabex.YueDanBa.activity.setting;

/**
 * Works out the cache size off the main thread, then has the handler show it.
 */
class SettingInitThread extends Thread {

    final SettingAct activity;

    SettingInitThread(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.calculateCacheSize();
        // Message 1 is sent only after calculateCacheSize returns, so the handler always sees a
        // finished size.
        activity.handler.sendEmptyMessage(1);
    }
}
