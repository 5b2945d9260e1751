/*
 * Tracks a text toast's fade-out exit animation. It holds the toast's animating flag true while
 * the animation runs, then hides the content view and clears the flag when it ends.
 */
package com.valrabex.YueDanBa.ui;

import android.view.animation.Animation;

import com.rentalor.util.ViewUtils;

class FadeOutListener implements Animation.AnimationListener {

    final TextToast toast;

    FadeOutListener(TextToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Making the view gone after it has faded means it no longer takes layout space.
        ViewUtils.setGone(toast.getContentView());
        toast.animating = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        toast.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        toast.animating = true;
    }
}
