/*
 * Shows an image in a full-frame overlay with a pop-in animation, and dismisses it with a
 * shrink-and-fade when the image or the overlay is tapped. showImage replaces any earlier image,
 * places the new one by gravity and margins, and starts the show animation. The animation
 * listeners keep the shared animating flag in step, so hide does nothing while an animation runs.
 * When the hide animation ends, the registered ToastCallback is told from a task posted to the
 * view's queue.
 */
package com.valrabex.YueDanBa.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.common.Dimens;

public class ImageToast extends ExViewWidget implements Dimens {

    private ImageView imageView;
    /**
     * Package-visible so the listeners can set it; true from showImage or an animation start until
     * that animation ends.
     */
    boolean animating;
    /**
     * Optional; CallbackRunnable skips it when it is null.
     */
    ToastCallback callback;

    public ImageToast(Activity activity) {
        super(activity);
    }

    public void setCallback(ToastCallback callback) {
        this.callback = callback;
    }

    private View createImageView() {
        imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setOnClickListener(new ImageClickDismiss(this));
        return imageView;
    }

    @Override
    protected View createView(Activity activity, Object... args) {
        FrameLayout layout = new FrameLayout(activity);
        // The frame starts gone; clicks anywhere on it, not only on the image, dismiss the toast.
        layout.setVisibility(View.GONE);
        layout.setOnClickListener(new LayoutClickDismiss(this));
        return layout;
    }

    public void showImage(int resId, int gravity, 
    		int left, int top, int right, int bottom) {
        // Only one image is kept: the previous one is detached before a new one is built.
        if (imageView != null) {
			((ViewGroup) getContentView()).removeView(imageView);
        }
        // Set before the show animation starts, so a tap in between cannot start a hide.
        this.animating = true;
        createImageView();
        FrameLayout.LayoutParams params = DecorLayoutUtils.createFrameLayoutParams();
        params.setMargins(left, top, right, bottom);
        params.gravity = gravity;
        imageView.setImageResource(resId);
        imageView.setLayoutParams(params);
        ((FrameLayout) getContentView()).addView(imageView);
        show();
        imageView.startAnimation(createShowAnimation());
    }
    
    /**
     * Needs a prior showImage, because imageView stays null until then; ignored while any show or
     * hide animation is running.
     */
    public void hide() {
        if (!animating) {
            animating = true;
            imageView.startAnimation(createHideAnimation());
        }
    }

    final void notifyCallback() {
        // Posting with zero delay defers the callback until the current animation callback has
        // returned.
        getContentView().postDelayed(new CallbackRunnable(this), 0);
    }

    /**
     * Scales from half size to full size about the view's centre while fading in over 800 ms; the
     * overshoot makes it grow slightly past full size before it settles.
     */
    public Animation createShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new AlphaAnimation(0f, 1.0f));
        animationSet.addAnimation(new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animationSet.setDuration(800);
        animationSet.setInterpolator(new OvershootInterpolator(1));
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new ShowAnimationListener(this));
        return animationSet;
    }


    /**
     * Reverse of the show animation: fill-after keeps the image at half size and invisible once it
     * ends, and its listener then fires the callback.
     */
    public Animation createHideAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new AlphaAnimation(1.0f, 0));
        animationSet.addAnimation(new ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animationSet.setInterpolator(new OvershootInterpolator(1));
        animationSet.setDuration(800);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new HideAnimationListener(this));
        return animationSet;
    }
}
