/*
 * Shows a one-line banner with an icon loaded from a URL and a styled message naming a target
 * list, then hides it by itself. showText fills the views, reveals the banner with a fade-in or
 * slide-down entry, and schedules a hide task two seconds later. That task calls playAnimation,
 * which plays the matching fade or slide-up exit; the exit's listener finally makes the view gone.
 * The type field carries the chosen style from showing to hiding, and the animating flag, shared
 * with the listeners, stops a second exit from starting.
 */
package com.valrabex.YueDanBa.ui;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.TextStyleUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.view.BantangFontText;

public class TextToast extends ExViewWidget implements Dimens {

    private AsyncImageView icon;
    private TextView textView;
    /**
     * Package-visible for the exit listeners; true while an exit runs, and reset by showText and
     * cancel.
     */
    boolean animating;
    // 1: fade animations, 2 and others: slide animations
    int type = 2;
    /**
     * A single shared instance, so removeCallbacks in cancelHide can find and drop it.
     */
    private Runnable hideTask = new HideRunnable(this);

    public TextToast(Activity activity) {
        super(activity);
    }

    private CharSequence buildMessage(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Both parts are size 13; the fixed prefix is gray and the bracketed name black, so the
        // text "Books" yields the prefix followed by " [ Books ] ".
        builder.append(TextStyleUtils.createStyledText("成功添加至", 13, getActivity().getResources().getColor(R.color.app_text_gray), false));
        builder.append(TextStyleUtils.createStyledText(" [ " + text + " ] ", 13, getActivity().getResources().getColor(R.color.app_text_black), false));
        return builder;
    }

    private View createIcon() {
        icon = new AsyncImageView(getActivity());
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return icon;
    }

    private View createTextView() {
        textView = new BantangFontText(getActivity());
        // Ten dp of left padding separates the text from the icon, and the right-hand drawable
        // gets the same gap.
        textView.setPadding(oneDp * 10, 0, 0, 0);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Kept to one line with an end ellipsis, so a long name is cut short instead of making the
        // banner taller.
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_toast_like, 0);
        textView.setCompoundDrawablePadding(oneDp * 10);
        return textView;
    }

    private void scheduleHide() {
        // SECOND_IN_MILLIS * 2 gives 2000 ms, counted from when the entry animation starts.
        getContentView().postDelayed(hideTask, DateUtils.SECOND_IN_MILLIS * 2);
    }

    private void cancelHide() {
        getContentView().removeCallbacks(hideTask);
    }

    @Override
    protected View createView(Activity activity, Object... args) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.drawable.bg_toast);
        layout.setPadding(10 * oneDp, 10 * oneDp, 10 * oneDp, 10 * oneDp);
        layout.setVisibility(View.GONE);
        // The icon is fixed at 28 by 28 dp with weight 0; the text takes the remaining width with
        // weight 1.
        layout.addView(createIcon(), DecorLayoutUtils.createLinearLayoutParams(28 * oneDp, 28 * oneDp, 0));
        LinearLayout.LayoutParams params = DecorLayoutUtils.createLinearLayoutParams(DecorLayoutUtils.MATCH_PARENT,
                DecorLayoutUtils.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(createTextView(), params);
        return layout;
    }

    /**
     * Stops the current animation and the pending hide at once; the view's visibility is left
     * unchanged.
     */
    public void cancel() {
        getContentView().clearAnimation();
        cancelHide();
        animating = false;
    }

    public void playAnimation(int type) {
        // Runs only when the banner is shown and no exit is already playing, so a second call from
        // the hide task or from elsewhere is ignored.
        if (!animating && ViewUtils.isShown(getContentView())) {
            switch (type) {
                case 1:
                    getContentView().startAnimation(createFadeOutAnimation());
                    break;
                case 2:
                    getContentView().startAnimation(createSlideUpAnimation());
                    break;
                // Any type other than 1 falls back to the slide-up, so type 5, for example, also
                // slides.
                default:
                    getContentView().startAnimation(createSlideUpAnimation());
                    break;
            }
            // The pending auto-hide is dropped because the exit has already begun; the flag is set
            // here as well as in the listener's start callback.
            cancelHide();
            animating = true;
        }
    }

    /**
     * Shows the fixed favourites-list name; showText repeats the type assignment.
     */
    public void showFavorite(String iconUrl, int animationType) {
        type = animationType;
        showText(iconUrl, "我的喜欢", animationType);
    }

    public void showText(String iconPath, String text, int animationtype) {
        type = animationtype;
        // Requires createView to have run first, because icon and textView are only built there.
        icon.loadUrlAutoCache(iconPath);
        textView.setText(buildMessage(text));
        show();
        switch (animationtype) {
            case 1:
                getContentView().startAnimation(createFadeInAnimation());
                break;
            case 2:
                getContentView().startAnimation(createSlideDownAnimation());
                break;
            default:
                getContentView().startAnimation(createSlideDownAnimation());
                break;
        }
        // Cancelling before scheduling means repeated calls restart the two-second timer instead
        // of stacking hide tasks.
        cancelHide();
        scheduleHide();
        // Cleared after the entry starts, so the auto-hide or a direct playAnimation can start an
        // exit even while the entry is still running.
        animating = false;
    }

    public Animation createSlideDownAnimation() {
        // Moves from one full view height above its place down to its place over 600 ms;
        // fill-after keeps the final position.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(600);
        animation.setInterpolator(new OvershootInterpolator(1));
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Moves from its place to one full height above it, with overshoot, over 600 ms;
     * SlideUpListener then makes the view gone.
     */
    public Animation createSlideUpAnimation() {
        TranslateAnimation slideUpAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        slideUpAnimation.setInterpolator(new OvershootInterpolator(1));
        slideUpAnimation.setDuration(600);
        slideUpAnimation.setFillAfter(true);
        slideUpAnimation.setAnimationListener(new SlideUpListener(this));
        return slideUpAnimation;
    }

    /**
     * The entry fade has no listener, so it leaves the animating flag untouched.
     */
    public Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(800);
        animation.setFillAfter(true);
        return animation;
    }

    public Animation createFadeOutAnimation() {
        // Logs only when debug logging is enabled.
        if (DebugLog.isEnabled()) {
            DebugLog.log("getAlphaOutAnimation");
        }
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0);
        animation.setDuration(800);
        animation.setFillAfter(true);
        animation.setAnimationListener(new FadeOutListener(this));
        return animation;
    }
}
