/*
 * Runnable that runs on the main thread after the delay; selectFollowTab checks the login again
 * itself, so it may open login instead.
 */
package com.valrabex.YueDanBa.activity.main;

/**
 * Posted by CommunityLoginReceiver; selects the follow tab of that receiver's fragment.
 */
class FollowTabSelectTask implements Runnable {
    final CommunityLoginReceiver receiver;

    FollowTabSelectTask(CommunityLoginReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.fragment.selectFollowTab();
    }
}
