/*
 * Finishes the config request started by LauncherConfigManager. On success it saves before
 * notifying, so listeners read the new values, then drops them and starts the script download. On
 * failure listeners get onDetached and are dropped. Either way the task field is cleared, so the
 * next registration requests again.
 */
package com.valrabex.YueDanBa.launcher;

import com.valrabex.YueDanBa.bean.launcher.OnLineConfig;
import com.valrabex.lib.http.HttpTask;

class OnLineConfigTask extends HttpTask {

    final LauncherConfigManager manager;

    OnLineConfigTask(LauncherConfigManager manager, Class cls) {

        super(cls);
        this.manager = manager;
    }

    public void applyConfig(OnLineConfig onLineConfig) {

        manager.saveConfig(onLineConfig);
        manager.notifyListeners(onLineConfig);
        manager.clearListeners();
        manager.loadSearchJs(onLineConfig.getWeb_search_js());
        manager.onlineConfigTask = null;
    }

    @Override
    public void onTaskFailed(int errCode, String errText) {

        manager.notifyListenersReleased();
        manager.clearListeners();
        manager.onlineConfigTask = null;
    }

    @Override
    public void onTaskResult(Object obj) {

        applyConfig((OnLineConfig) obj);
    }
}
