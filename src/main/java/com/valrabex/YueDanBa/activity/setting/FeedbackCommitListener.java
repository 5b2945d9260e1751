/*
 * The title's commit text calls FeedbackActivity.submit, which checks the fields before any
 * request is sent.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.view.View;

class FeedbackCommitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackCommitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
