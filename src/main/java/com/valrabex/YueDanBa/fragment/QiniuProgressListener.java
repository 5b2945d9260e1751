/*
 * Qiniu upload progress callback. It only logs each file key with its reported percentage, only
 * when debug logging is on, and changes no state.
 */
package com.valrabex.YueDanBa.fragment;

import com.qiniu.android.storage.UpProgressHandler;
import com.rentalor.util.DebugLog;

class QiniuProgressListener implements UpProgressHandler {
    
    final BasePersonalFra personalFra;
    
    QiniuProgressListener(BasePersonalFra personalFra) {
        this.personalFra = personalFra;
    }
    
    @Override
    public void progress(String key, double percent) {
        if (DebugLog.isDebug()) {
            DebugLog.info("qiniu", key + ": " + percent);
        }
    }
}
