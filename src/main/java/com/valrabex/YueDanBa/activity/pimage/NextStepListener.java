/*
 * Click listener for the next-step button; it hands control to the editing activity's
 * saveEditedImage().
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.view.View;

class NextStepListener implements View.OnClickListener {

    final PImageEditActivity activity;

    NextStepListener(PImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveEditedImage();
    }
}
