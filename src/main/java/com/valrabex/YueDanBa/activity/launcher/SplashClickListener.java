/*
 * Forwards an ad-image tap to the splash activity, which cancels the timed jump and opens the ad's
 * URL.
 */
package com.valrabex.YueDanBa.activity.launcher;

import android.view.View;

class SplashClickListener implements android.view.View.OnClickListener {

    final SplashActivity activity;

    SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAdClicked();
    }

}
