package com.valrabex.YueDanBa.fragment;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.lib.http.HttpTask;

class FollowCallback extends HttpTask {

    final OtherPesonalFra otherPersonalFra;
    final UserInfo userInfo;

    FollowCallback(OtherPesonalFra otherPersonalFra, Class<?> clas,  UserInfo userInfo) {
        super(clas);
        this.otherPersonalFra = otherPersonalFra;
        this.userInfo = userInfo;
    }

    /**
     * The response body is never read; isFollowed alone picks the branch. Not followed sets "1"
     * and rebinds tabs. Followed sets "3" and rebuilds the pager. The follow button is then drawn
     * from the new attention type.
     */
    public void handleFollowResult(String result) {
        if (!otherPersonalFra.isFollowed) {
            userInfo.setAttention_type("1");
            otherPersonalFra.bindTabs();
        } else {
            userInfo.setAttention_type("3");
            otherPersonalFra.initPager();
        }
        otherPersonalFra.bindCoverAndSign();

        // Set after either branch.
        AppConfig.followChanged = true;
    }

    @Override
    public void onTaskResult(Object data) {
        handleFollowResult((String) data);
    }

    @Override
    public void onTaskFailed(int resultCode, String resultMsg) {
        ToastUtils.show(resultMsg);
    }

}
