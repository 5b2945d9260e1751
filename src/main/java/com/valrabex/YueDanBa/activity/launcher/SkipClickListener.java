/*
 * Forwards a skip-button click to the splash activity, which cancels any pending jump and opens
 * the main screen immediately.
 */
package com.valrabex.YueDanBa.activity.launcher;

import android.view.View;

class SkipClickListener implements android.view.View.OnClickListener {
    final SplashActivity activity;

    SkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSkipAd();
    }

}
