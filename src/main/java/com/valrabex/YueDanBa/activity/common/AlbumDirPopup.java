/*
 * Full-screen overlay that drops a folder list down from the top over a dimmed backdrop. show
 * fades the backdrop in and slides the list down, and hide reverses both. Each reports the new
 * state to the registered visibility listener. The list's adapter comes from setDirAdapter and is
 * attached only when the popup is shown.
 */
package com.valrabex.YueDanBa.activity.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ViewWidget;
import com.valrabex.YueDanBa.adapter.common.album.PhotoDirAdapter;
import com.valrabex.YueDanBa.common.Dimens;

public class AlbumDirPopup extends ViewWidget implements Dimens {

    private ListView listView;
    private PhotoDirAdapter dirAdapter;

    public AlbumDirPopup(Activity activity) {
        super(activity);
    }

    /**
     * Attaches dirAdapter on the first opening, or again if a different adapter has been set
     * since; otherwise the current one stays.
     */
    private void syncAdapter() {
        if (listView.getAdapter() == null || listView.getAdapter() != dirAdapter) {
            listView.setAdapter(dirAdapter);
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // The list covers the top three quarters of the screen, and the rest shows the dimmed
        // backdrop.
        listView = ViewUtils.createListView(activity, 0);
        listView.setBackgroundColor(Color.WHITE);
        listView.setVisibility(View.INVISIBLE);

        FrameLayout fl = new FrameLayout(activity);
        // A semi-transparent black backdrop. Being clickable, it consumes touches so they do not
        // reach the photo list beneath.
        fl.setBackgroundColor(0xaa000000);
        fl.setClickable(true);
        // Both the backdrop and the list start hidden; show makes them visible.
        fl.setVisibility(View.INVISIBLE);
        fl.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.75)));

        return fl;
    }

    public Animation getSlideInAnimation() {
        // Slides the list from one full list height above its place down to its final position
        // over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(300l);
        // No fill-after: visibility is already set before the animation starts, so the view simply
        // stays where layout puts it.
        animation.setFillAfter(false);

        return animation;
    }

    public void setDirAdapter(PhotoDirAdapter dirAdapter) {
        this.dirAdapter = dirAdapter;
    }

    public Animation getSlideOutAnimation() {
        // The reverse of the slide-in: the list moves up by its own height over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, -1.0F);
        animation.setDuration(300l);
        animation.setFillAfter(false);

        return animation;
    }

    public Animation getFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(300l);
        animation.setFillAfter(false);

        return animation;
    }

    public Animation getFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(300l);
        animation.setFillAfter(false);

        return animation;
    }

    @Override
    public boolean hide() {
        // Returns false without side effects when already hidden, so it can be called
        // unconditionally, as selectDir does.
        if (isShowing()) {
            // Visibility changes before each animation starts, so the views animate out while
            // already marked hidden and stay hidden once the animation ends.
            ViewUtils.hideView(getContentView());
            getContentView().startAnimation(getFadeOutAnimation());

            ViewUtils.hideView(listView);
            listView.startAnimation(getSlideOutAnimation());

            callbackWidgetVisibleChangedListener(getContentView(), false);

            return true;
        }
        return false;
    }

    @Override
    public boolean show() {
        if (isShowing()) {
            return false;
        }
        // The adapter is synced on every opening, before the list becomes visible.
        syncAdapter();

        ViewUtils.showView(getContentView());
        getContentView().startAnimation(getFadeInAnimation());

        ViewUtils.showView(listView);
        listView.startAnimation(getSlideInAnimation());

        callbackWidgetVisibleChangedListener(getContentView(), true);

        return true;
    }
}
