package com.valrabex.YueDanBa.activity.topic;

class FragmentRefreshListener implements Reloadable {
    final TopicInfoFra fragment;

    FragmentRefreshListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A refresh request is handled as a publish click on the fragment.
        this.fragment.onPublishClick();
    }
}
