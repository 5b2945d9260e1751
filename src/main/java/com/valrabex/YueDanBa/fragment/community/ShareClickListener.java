package com.valrabex.YueDanBa.fragment.community;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final SubjectInfoFra fragment;

    ShareClickListener(SubjectInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Exceptions from the share panel or event logging are swallowed, so this click handler
        // does not throw.
        try {
            fragment.showShareDialog();
            fragment.onUmengEvent("click_Community_HotTopicDetail_Share");
        } catch (Exception e) {

        }
    }
}
