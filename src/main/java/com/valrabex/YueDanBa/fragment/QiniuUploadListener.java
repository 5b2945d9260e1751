package com.valrabex.YueDanBa.fragment;

import com.rentalor.util.DebugLog;
import com.valrabex.YueDanBa.bean.qinu.QinuToken;

import org.json.JSONObject;

class QiniuUploadListener implements com.c.a.c.l {
    
    final QinuToken token;
    final BasePersonalFra personalFra;
    
    QiniuUploadListener(BasePersonalFra personalFra, QinuToken token) {
        this.personalFra = personalFra;
        this.token = token;
    }
    
    /**
     * requestPicUpload is called with the token on every completion, whatever info holds. info
     * itself is only logged.
     */
    @Override
    public void a(String key, com.c.a.b.m info, JSONObject response) {
        if (DebugLog.isDebug()) {
            DebugLog.info("qiniu", key + "  info : " + info.toString());
        }
        personalFra.requestPicUpload(token);
    }
}
