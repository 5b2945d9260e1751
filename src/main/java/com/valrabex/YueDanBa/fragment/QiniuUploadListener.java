package com.valrabex.YueDanBa.fragment;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.rentalor.util.DebugLog;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.qinu.QinuToken;

import org.json.JSONObject;

class QiniuUploadListener implements UpCompletionHandler {
    
    final QinuToken token;
    final BasePersonalFra personalFra;
    
    QiniuUploadListener(BasePersonalFra personalFra, QinuToken token) {
        this.personalFra = personalFra;
        this.token = token;
    }
    
    /**
     * requestPicUpload is called with the token only when the upload succeeded (status 200);
     * otherwise the user is told the change failed.
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (DebugLog.isDebug()) {
            DebugLog.info("qiniu", key + "  info : " + info.toString());
        }
        if (info.statusCode == 200) {
            personalFra.requestPicUpload(token);
        } else {
            ToastUtils.show("修改头像失败");
        }
    }
}
