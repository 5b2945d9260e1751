/*
 * Completes an unfollow request made from OtherPesonalFra for one UserInfo. onTaskResult casts the
 * reply to Result and updates the page. On failure, the message passed with the failure is shown
 * as a toast.
 */
package com.valrabex.YueDanBa.fragment;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.lib.http.HttpTask;

class UnfollowCallback extends HttpTask {
    
    final UserInfo userInfo;
    final OtherPesonalFra otherPersonalFra;
    
    /**
     * clas is handed to HttpTask. onTaskResult casts the reply to Result, so the two must match.
     */
    UnfollowCallback(OtherPesonalFra otherPersonalFra, Class<?> clas, UserInfo userInfo) {
        super(clas);
        this.otherPersonalFra = otherPersonalFra;
        this.userInfo = userInfo;
    }
    
    /**
     * A null Result changes nothing. Any non-null Result resets attention type to "0", closes the
     * remind popup, redraws the follow button and sets AppConfig.followChanged.
     */
    public void handleUnfollowResult(Result result) {
        if (result != null) {
            userInfo.setAttention_type("0");
            otherPersonalFra.closeRemindPopup();
            otherPersonalFra.bindCoverAndSign();

            AppConfig.followChanged = true;
        }
    }
    
    @Override
    public void onTaskResult(Object data) {
        handleUnfollowResult((Result) data);
    }
    
    @Override
    public void onTaskFailed(int resultCode, String resultMsg) {
        ToastUtils.show(resultMsg);
    }
    
}
