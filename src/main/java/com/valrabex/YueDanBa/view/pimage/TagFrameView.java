/*
 * Holds a full-size TagContainer and hides its tags on a 3-second timer. flashTags restarts the
 * timer and fades the tags in if they are hidden, and clearTags cancels the timer and empties the
 * labels.
 */
package com.valrabex.YueDanBa.view.pimage;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame laid over a post picture that holds its tag labels. flashTags shows them for a moment.
 */
public class TagFrameView extends FrameLayout {

    private static final long FLASH_MS = 3000;

    private final TagContainer tagContainer;
    /**
     * The pending hide fades the tags out.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            tagContainer.hideTags(true);
        }
    };

    public TagFrameView(Context context) {
        super(context);
        tagContainer = new TagContainer(context);
        addView(tagContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Covers the whole picture frame, also when added with wrap_content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    public TagContainer getTagContainer() {
        return tagContainer;
    }

    /**
     * Fades the tags in and hides them again after a few seconds.
     */
    public void flashTags() {
        // With no labels there is nothing to flash, so no timer is started.
        if (tagContainer.getChildCount() == 0) {
            return;
        }
        // Cancelling first means repeated flashes restart the 3-second window instead of hiding
        // early.
        removeCallbacks(hideTask);
        // Tags that are already visible only get a longer window, not a second fade-in.
        if (!tagContainer.isTagsShown()) {
            tagContainer.showTags(true);
        }
        postDelayed(hideTask, FLASH_MS);
    }

    public void clearTags() {
        // Cancelled so a pending hide cannot fire on an emptied container.
        removeCallbacks(hideTask);
        tagContainer.removeAllViews();
    }
}
