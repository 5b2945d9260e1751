/*
 * Handles taps in the two tag groups of PImageEditTagActivity by editing its tags list directly,
 * then redrawing both groups. The add flag says which group the listener belongs to.
 */
package com.valrabex.YueDanBa.activity.pimage;

import com.rentalor.view.OnTagClickListener;

/**
 * A recommended tag joins the post's tags; a chosen one leaves them.
 */
class PostTagClickListener implements OnTagClickListener {

    final PImageEditTagActivity activity;
    final boolean add;

    PostTagClickListener(PImageEditTagActivity activity, boolean add) {
        this.activity = activity;
        this.add = add;
    }

    @Override
    public void onTagClick(String tag) {
        if (add) {
            // The check keeps duplicates out, so tapping the same recommended tag twice adds it
            // once.
            if (!activity.tags.contains(tag)) {
                activity.tags.add(tag);
            }
        } else {
            // Removing a tag that is not in the list changes nothing.
            activity.tags.remove(tag);
        }
        activity.refreshTags();
    }
}
