package com.valrabex.YueDanBa.activity.topic;

class FragmentRefreshListener implements Reloadable {
    final TopicInfoFra fragment;

    FragmentRefreshListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A refresh request reloads the fragment's posts.
        this.fragment.reloadPosts();
    }
}
