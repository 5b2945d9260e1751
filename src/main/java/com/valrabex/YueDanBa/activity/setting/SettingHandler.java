/*
 * Updates the cache size label on the handler's thread for messages with what=1; other codes are
 * ignored.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {

    final SettingAct activity;

    SettingHandler(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // Example: 5,242,880 gives 5.0 and the text "5.00  M   ". The format uses the default
            // locale, so some locales show a comma.
            float cacheSize = activity.cacheSize / 1024.0F / 1024.0F;
            String sizeText = String.format("%.2f ", cacheSize) + " M" + "   ";
            activity.cacheSizeText.setText(sizeText);
            break;
        default:
            break;
        }
    }
}
