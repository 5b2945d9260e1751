/*
 * The title's cancel text finishes the feedback screen at once, with no check or prompt about
 * typed text.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.view.View;

class FeedbackCancelListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackCancelListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
