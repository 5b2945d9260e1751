/*
 * Keeps an image toast's animating flag true while its show animation runs and clears it at the
 * end, which lets hide work again.
 */
package com.valrabex.YueDanBa.ui;

import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {

    final ImageToast toast;

    ShowAnimationListener(ImageToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toast.animating = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        toast.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
