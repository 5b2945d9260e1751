package com.valrabex.YueDanBa.activity.topic;

import android.view.View;

/**
 * Any click on the attached view calls the fragment's reloadPosts.
 */
class FragmentRefreshClickListener implements View.OnClickListener {
    final TopicInfoFra fragment;
    
    FragmentRefreshClickListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadPosts();
    }
}
