package com.valrabex.YueDanBa.activity.launcher;

import com.rentalor.asyncimage.ImageLoadListener;

/**
 * Reports a finished image load that got its bitmap to the activity, which then counts the ad as ready.
 */
class SplashAdListener extends ImageLoadListener {

    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished(String url, boolean hasBitmap) {
        super.onLoadFinished(url, hasBitmap);
        if (hasBitmap) {
            activity.onAdLoaded();
        }
    }

}
