/*
 * Keeps an image view visible only while an animation runs: it becomes visible when the animation
 * starts and invisible when it ends.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class FadeAnimationListener implements Animation.AnimationListener {
    final TopicInfoFra fragment;
    final ImageView view;

    FadeAnimationListener(TopicInfoFra fragment, ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so surrounding views do
        // not shift after the animation.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
