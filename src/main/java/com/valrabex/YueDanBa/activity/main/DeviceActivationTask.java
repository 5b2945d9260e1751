/*
 * HTTP task that sets the device-info-sent flag in user prefs on any successful answer, whatever
 * its content; a failure does nothing and leaves the flag as it was.
 */
package com.valrabex.YueDanBa.activity.main;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.lib.http.HttpTask;

/**
 * Answer of the device activation request: once accepted it is not sent again.
 */
class DeviceActivationTask extends HttpTask {

    final HomeFra fragment;

    DeviceActivationTask(HomeFra fragment, Class resultClass) {
        super(resultClass);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(Object result) {
        BanTangApp.getUserPrefs().setDeviceInfoSent(true);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
    }
}
