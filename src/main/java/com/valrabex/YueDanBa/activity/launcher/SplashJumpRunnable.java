/*
 * Opens the main screen and finishes the splash. It is reached either as a posted Runnable, with
 * no URL, or directly with an ad URL. Once the activity is finishing, further calls do nothing.
 */
package com.valrabex.YueDanBa.activity.launcher;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.main.MainFraAct;

class SplashJumpRunnable implements Runnable {

    final SplashActivity activity;

    SplashJumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void jumpToMain(String url) {
        if (!activity.isFinishing()) {
            if (BanTangApp.getUserPrefs().isFirstLauncher()) {
                BanTangApp.getUserPrefs().markFirstLauncherDone();
            }
            // An empty URL opens the plain main screen. That covers run() and the case of no ad.
            if (StringUtils.isEmpty(url)) {
                MainFraAct.startMain(activity);
            } else {
                MainFraAct.startWithUrl(activity, url);
            }
            activity.finish();
        }
    }

    @Override
    public void run() {
        jumpToMain("");
    }
}
