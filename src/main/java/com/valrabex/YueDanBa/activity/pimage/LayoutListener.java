/*
 * Runs once, on the first global layout of the edit screen's middle view. It connects the bottom
 * RadioGroup to the activity and then selects the filter button. The activity's check-change
 * handler therefore receives its first event only after the views have their sizes.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import com.valrabex.YueDanBa.R;

/**
 * After the first layout, hooks the bottom bar and opens the filter panel.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PImageEditActivity activity;
    final View midView;
    final RadioGroup radioGroup;

    LayoutListener(PImageEditActivity activity, View midView, RadioGroup radioGroup) {
        this.activity = activity;
        this.midView = midView;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once, so that later layouts don't re-check the filter button and undo the
        // user's choice.
        midView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Set before the two changes below, so that both of them reach the activity.
        radioGroup.setOnCheckedChangeListener(activity);
        // cleared first, so the check below fires even when the layout pre-checks the button
        radioGroup.clearCheck();
        radioGroup.check(R.id.rbFilter);
    }
}
