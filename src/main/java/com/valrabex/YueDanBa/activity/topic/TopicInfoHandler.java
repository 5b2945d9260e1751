/*
 * Times the activity's progress dialog on this handler's queue. Message 1 dismisses a showing
 * dialog and clears firstRead. Message 2, sent dismissDelayMillis later, sets firstRead again.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.os.Handler;
import android.os.Message;

/**
 * 专题详情Handler
 *
 */
class TopicInfoHandler extends Handler {

    final TopicInfoAct activity;

    TopicInfoHandler(TopicInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    // 关闭进度框，延时后再标记为可读
                    activity.handler.removeMessages(1);
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.firstRead = false;
                        activity.progressDialog.dismiss();
                        activity.handler.sendEmptyMessageDelayed(2, activity.dismissDelayMillis);
                    }
                    break;
                case 2:
                    activity.firstRead = true;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }
}
