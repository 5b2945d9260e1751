/*
 * Receives the goods-page script downloaded by LauncherConfigManager.loadSearchJs. Both parse
 * hooks only log the body when debug logging is on and pass it through unchanged. On success a
 * non-empty body is stored through saveGoodsPageJs. Success and failure both clear
 * manager.jsContentTask, so the manager no longer holds or cancels a finished request.
 */
package com.valrabex.YueDanBa.launcher;

import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;

class JsContentTask extends HttpTaskStringListener {

    final LauncherConfigManager manager;

    JsContentTask(LauncherConfigManager manager) {

        this.manager = manager;
    }

    @Override
    public Object parseResponse(String response) {

        return logJsContent(response);
    }

    public String logJsContent(String response) {

        if (DebugLog.isEnabled()) {
            DebugLog.debug(LauncherConfigManager.class.getName(), " update js content = "
                    + response);
        }
        return response;
    }

    public void saveJsContent(String response) {

        // An empty body leaves the previously stored script in place.
        if (!StringUtils.isEmpty(response)) {
            manager.saveGoodsPageJs(response);
        }
        manager.jsContentTask = null;
    }

    @Override
    public void onTaskFailed(int errCode) {

        manager.jsContentTask = null;
    }

    @Override
    public Object onTaskResponse(Object obj) {

        return logJsContent((String) obj);
    }

    @Override
    public void onTaskSuccess(Object obj) {

        saveJsContent((String) obj);
    }
}
