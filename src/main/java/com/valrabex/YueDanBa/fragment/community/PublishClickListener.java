/*
 * Handles the publish button on a topic detail screen. It logs a click event, then opens the image
 * share picker with the fragment's subject id and its comma-separated tags split into a
 * collection.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.valrabex.YueDanBa.activity.pimage.PImageSharePickerActivity;

class PublishClickListener implements View.OnClickListener {
    final SubjectInfoFra fragment;

    PublishClickListener(SubjectInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onUmengEvent("click_Community_HotTopicDetail_PublishButton");
        String tags = fragment.subject.getTags();
        // Reads fragment.subject at click time, so the subject must already be loaded, for example
        // by SubjectDetailCallback.
        PImageSharePickerActivity.start(fragment.getActivity(),
                fragment.subject.getId(), CollectionUtil.split(tags, ","));
    }
}
