/*
 * Sets the feedback box's height to the scroll view's height once that view has been laid out.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class FeedbackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FeedbackActivity activity;
    final ScrollView scrollView;

    FeedbackLayoutListener(FeedbackActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        // Layout can report zero height before measuring. The listener stays registered until a
        // nonzero height arrives, then removes itself so the resize happens once.
        if (scrollView.getHeight() != 0) {
            activity.contentEditText.getLayoutParams().height = scrollView.getHeight();
            activity.contentEditText.requestLayout();
            // 移除布局变化监听器
            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
