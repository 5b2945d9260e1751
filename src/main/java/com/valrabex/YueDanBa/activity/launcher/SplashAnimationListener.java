/*
 * Drives the ad fade-in. On start it reveals the container and hides the skip button when the ad
 * disallows skipping. On end it schedules the main-screen jump after the ad's display time.
 */
package com.valrabex.YueDanBa.activity.launcher;

import android.view.animation.Animation;

import com.rentalor.util.AnimationListenerAdapter;
import com.rentalor.util.ViewUtils;

class SplashAnimationListener extends AnimationListenerAdapter {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!activity.isFinishing()) {
            activity.scheduleJump(activity.getAdTime());
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (!activity.isSkipShow()) {
            ViewUtils.hideView(activity.skipView);
        }
        ViewUtils.showView(activity.adContainer);
    }

}
