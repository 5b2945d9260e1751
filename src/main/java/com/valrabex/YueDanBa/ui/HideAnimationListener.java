/*
 * Follows an image toast's hide animation. It marks the toast as animating when the animation
 * starts, and when it ends it queues the dismiss callback and clears the flag.
 */
package com.valrabex.YueDanBa.ui;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final ImageToast toast;

    HideAnimationListener(ImageToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // notifyCallback posts the callback, so it runs after this listener returns and after
        // animating is cleared.
        toast.notifyCallback();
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
